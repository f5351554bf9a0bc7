/*
 * Told when the user taps the "add" cell of a picture grid.
 */
package com.zallarix.app.listener;

public interface OnAddPicturesListener {
    void onAdd();
}
