/*
 * Stand-in for the Play services task callback (Firebase, not rebuilt).
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
