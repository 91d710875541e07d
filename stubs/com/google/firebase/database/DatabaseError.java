// Stand-in for com.google.firebase:firebase-database (see FirebaseDatabase): why a read was
// cancelled. The in-memory database cancels no read, so FirebaseUI's error path never gets one.
package com.google.firebase.database;

public class DatabaseError {

    public DatabaseException toException() {
        return new DatabaseException("Read cancelled", null);
    }
}
