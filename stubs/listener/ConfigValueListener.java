package listener;

import com.google.firebase.database.DataSnapshot;

/**
 * Stand-in for Firebase Realtime Database's ValueEventListener (under the name the app uses).
 */
public interface ConfigValueListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(ReadError readError);
}
