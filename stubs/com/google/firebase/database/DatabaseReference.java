package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * Stand-in for Firebase Realtime Database's DatabaseReference: a "/"-separated path into the
 * JSON file named by FirebaseDatabase.FILE_PROPERTY. addListenerForSingleValueEvent(listener)
 * is the single-value read: it answers later on the main looper, as the network would, with
 * onDataChange for an existing node, or onCancelled when the file or the node is missing.
 */
public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object node;
                try {
                    node = readNode();
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError());
                    return;
                }
                if (node == null || node == JSONObject.NULL) {
                    listener.onCancelled(new DatabaseError());
                    return;
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        });
    }

    private Object readNode() throws Exception {
        String fileName = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
        if (fileName == null || fileName.isEmpty()) {
            throw new IllegalStateException(FirebaseDatabase.FILE_PROPERTY + " is not set");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(new File(fileName));
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        Object node = new JSONObject(bytes.toString("UTF-8"));
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(key);
        }
        return node;
    }
}
