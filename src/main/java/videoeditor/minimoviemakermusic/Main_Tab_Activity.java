/*
 * Shows the main screen and sends each of its three buttons to its own activity. The activity
 * itself is the click listener for all three, and onClick picks the target from the clicked view's
 * id.
 */
package videoeditor.minimoviemakermusic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import videoeditor.minimoviemakermusic.multiselect.ImagePickerActivity;

/**
 * The launcher: opens the picture picker, the more-apps catalogue and the invite screen.
 */
public class Main_Tab_Activity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain all three button ids; otherwise findViewById returns null and
        // setting the listener throws.
        setContentView(R.layout.activity_main_tab);
        findViewById(R.id.btnCreateVideo).setOnClickListener(this);
        findViewById(R.id.btnMoreApps).setOnClickListener(this);
        findViewById(R.id.btnInviteFriends).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click from any other view falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.btnCreateVideo:
                startActivity(new Intent(this, ImagePickerActivity.class));
                break;
            case R.id.btnMoreApps:
                startActivity(new Intent(this, Last_Activity.class));
                break;
            case R.id.btnInviteFriends:
                startActivity(new Intent(this, Invite_friends.class));
                break;
        }
    }
}
