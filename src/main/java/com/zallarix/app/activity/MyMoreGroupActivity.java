/*
 * A team member's own team: MyGroupFragment of the given type for that member, with the member's
 * figures as its totals.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zallarix.app.R;
import com.zallarix.app.base.BaseActivity;
import com.zallarix.app.entity.MyGroupInfoModel;
import com.zallarix.app.entity.MyGroupListInfoModel;
import com.zallarix.app.fragment.MyGroupFragment;
import com.zallarix.app.view.CustomActionBar;

/**
 * Uses the team layout with its tabs hidden and hosts a single MyGroupFragment built from the
 * member passed in the intent. This activity makes no request of its own. A missing type defaults
 * to 1.
 */
public class MyMoreGroupActivity extends BaseActivity {
    public static void startAct(Context context, int type, MyGroupListInfoModel member) {
        Intent starter = new Intent(context, MyMoreGroupActivity.class);
        starter.putExtra("type", type);
        // The member goes in as a Serializable extra and is read back in onCreate.
        starter.putExtra("member", member);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group_layout);
        // The member extra is required; without it the title line below fails on null.
        MyGroupListInfoModel member = (MyGroupListInfoModel) getIntent().getSerializableExtra("member");
        ((CustomActionBar) findViewById(R.id.custom_bar)).setTitleText(member.getNickname() + "的团队");
        findViewById(R.id.tab_layout).setVisibility(View.GONE);
        // After a recreation the fragment manager restores the existing fragment, so a second copy
        // is added only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content,
                    MyGroupFragment.newInstance(getIntent().getIntExtra("type", 1), new MyGroupInfoModel(member))).commit();
        }
    }
}
