/*
 * Asks before a link leaves for another app, using a yes/no dialog that shows the URL under a
 * fixed question. The open callback runs only when yes is pressed; no, or dismissing the dialog,
 * drops it.
 */
package shared.common.browser.web;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.just.agentweb.AbsAgentWebUIController;

/**
 * Asks before a link opens another app.
 */
public class WebUIController extends AbsAgentWebUIController {
    /**
     * Used as the dialog's context, so it must be a live activity whenever a prompt appears.
     */
    public Activity activity;

    public WebUIController(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpenPagePrompt(String url, final Runnable open) {
        new AlertDialog.Builder(activity).setTitle("Open in another app?").setMessage(url)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs in the dialog's click handler on the main thread, after yes.
                        open.run();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }
}
