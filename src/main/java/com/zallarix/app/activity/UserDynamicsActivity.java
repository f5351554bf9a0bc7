/*
 * A member's posts (community/getOthersCommunityList), shown by a CommunityFragment for that user.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zallarix.app.R;
import com.zallarix.app.base.BaseActivity;
import com.zallarix.app.fragment.CommunityFragment;
import com.zallarix.app.view.CustomActionBar;

public class UserDynamicsActivity extends BaseActivity {
    /**
     * The userId extra is read back in onCreate and handed to the fragment.
     */
    public static void start(Context context, String userId) {
        Intent starter = new Intent(context, UserDynamicsActivity.class);
        starter.putExtra("userId", userId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dynamics_layout);
        ((CustomActionBar) findViewById(R.id.custom_bar)).setTitleText("TA的动态");
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, CommunityFragment.newInstance(getIntent().getStringExtra("userId"))).commit();
        }
    }
}
