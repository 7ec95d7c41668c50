/*
 * Shows the delete confirmation from a login activity's fragment manager and drives the
 * AlertDialog it creates. A listener records each button by name together with the dialog it
 * received. The test then checks the HTML rendering, the button labels, that the neutral button
 * stays hidden, and the order and identity of the reports.
 */
package vn.com.cyretro.amisroom;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import vn.com.cyretro.amisroom.base.DialogBaseFragment;
import vn.com.cyretro.amisroom.customview.dialog.DialogConfirmDelete;
import vn.com.cyretro.amisroom.ui.login.MainLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The delete confirmation, as BaseDetailActivity and BaseDetailFragmentV2 open it, shows
 * its HTML message with Yes and No and reports each button to its listener.
 */
public class DialogConfirmDeleteTest extends AppTestCase {

    @Test
    public void showsHtmlMessageAndReportsYesAndNo() {
        // The login activity serves only as a host that has a support fragment manager.
        MainLoginActivity activity = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        // calls keeps the press order, and reported keeps the dialog passed with each press for
        // identity checks.
        List<String> calls = new ArrayList<>();
        List<DialogBaseFragment> reported = new ArrayList<>();
        DialogConfirmDelete dialog = DialogConfirmDelete.newInstance("Xóa phòng <b>Phòng họp A</b>?",
                new DialogBaseFragment.OnActionDialogListener() {
                    @Override
                    public void onPositveButtonListener(DialogBaseFragment d) {
                        calls.add("yes");
                        reported.add(d);
                    }

                    @Override
                    public void onNegativeButtonListener(DialogBaseFragment d) {
                        calls.add("no");
                        reported.add(d);
                    }

                    @Override
                    public void onNeutralButtonListener(DialogBaseFragment d) {
                        // A neutral report would add an entry and break the yes, no sequence
                        // asserted below.
                        calls.add("neutral");
                    }
                });
        // show commits the fragment asynchronously; idling the main looper lets the dialog be
        // created before getDialog is read.
        dialog.show(activity.getSupportFragmentManager(), "confirmDelete");
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog alert = (AlertDialog) dialog.getDialog();
        assertTrue(alert.isShowing());
        // The message is rendered as HTML: the tags are gone and the bold part is styled.
        TextView content = alert.findViewById(R.id.tvContent);
        assertEquals("Xóa phòng Phòng họp A?", content.getText().toString());
        // The single pair of bold tags must become exactly one StyleSpan.
        assertEquals(1, ((Spanned) content.getText()).getSpans(0, content.length(), StyleSpan.class).length);

        Button yes = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        Button no = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Yes), yes.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.No), no.getText().toString());
        // Any state but VISIBLE passes, so the button may be either gone or invisible.
        assertNotEquals(View.VISIBLE, alert.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());

        click(yes);
        click(no);
        // Both presses must reach the listener in order, each passing the fragment itself rather
        // than the inner AlertDialog.
        assertEquals(Arrays.asList("yes", "no"), calls);
        assertSame(dialog, reported.get(0));
        assertSame(dialog, reported.get(1));
    }
}
