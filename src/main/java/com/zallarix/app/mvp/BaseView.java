/*
 * What every screen offers its presenter: the activity it runs in.
 */
package com.zallarix.app.mvp;

import androidx.fragment.app.FragmentActivity;

public interface BaseView {
    FragmentActivity context();
}
