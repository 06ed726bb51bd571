/*
 * Supplies one QuestionFragment per TestQuest to a pager, each built with the question, the
 * current Test and its position. setTest and setQuestions set what later getItem calls use, and
 * getCount follows the size of the questions list. Created fragments are tracked by position in
 * _fragmentMap and dropped from it when their page is destroyed.
 */
package app.license.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.exam.question.QuestionFragment;

import com.calvonex.driver.license.test.model.Test;
import com.calvonex.driver.license.test.model.TestQuest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TestPagerAdapter extends FragmentStatePagerAdapter {
    private Test currentTest;
    private ArrayList<TestQuest> questions = new ArrayList<>();
    /**
     * Holds only pages that are currently alive: getItem adds an entry and destroyItem removes it.
     */
    Map<Integer, Fragment> _fragmentMap = new HashMap<>();


    public TestPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        _fragmentMap.remove(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Uses whatever Test was last set, and passes null if setTest was never called.
        Fragment fragment = QuestionFragment.newInstance(questions.get(position), currentTest, position);
        _fragmentMap.put(position, fragment);
        return fragment;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        // Fragment states are not kept in the saved bundle
        if (bundle != null) {
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    public void setTest(Test currentTest) {
        this.currentTest = currentTest;
    }

    public void setQuestions(ArrayList<TestQuest> questions) {
        this.questions = questions;
    }
}
