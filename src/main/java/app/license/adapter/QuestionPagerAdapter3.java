/*
 * Pages MalayQuestionFragment instances over a question list given through setQuestions. getItem
 * builds one page per position on demand, and _fragmentMap records it until destroyItem drops it.
 * getCount is the list size. saveState keeps the base bundle but clears its "states" array.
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

import app.quiz.malay.MalayQuestionFragment;

import com.calvonex.driver.license.test.model.MalayQuestion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Pages one MalayQuestionFragment per question of category 1's questions (TestClassQuestAcitivity).
 */
public class QuestionPagerAdapter3 extends FragmentStatePagerAdapter {
    private ArrayList<MalayQuestion> questions = new ArrayList<>();
    /**
     * Live pages by position; an entry exists only between getItem and destroyItem.
     */
    Map<Integer, Fragment> _fragmentMap = new HashMap<>();


    public QuestionPagerAdapter3(@NonNull FragmentManager fm, int behavior) {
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
        // setQuestions must be called before pages are created.
        Fragment fragment = MalayQuestionFragment.newInstance(questions.get(position), position);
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
        // An empty list, which is the default before setQuestions is called, gives a pager with no
        // pages.
        return questions.size();
    }

    public void setQuestions(ArrayList<MalayQuestion> questions) {
        this.questions = questions;
    }
}
