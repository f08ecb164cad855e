/*
 * Exercises the list, grid, gallery, favourites, form and server-message screens against the stub
 * server, following what a user does and what reaches the server. Each test opens a screen the way
 * a home entry does: a BaseActivity host passes an ActionItem to ActionHandler, and started()
 * waits for the screen of the wanted type. It then builds that screen and reaches its view through
 * contentLayout. Server-side effects are read straight from the stub's JSON store, such as DLists
 * rows, Shares and DSubmissions. View internals are reached through the static getters on each
 * view class.
 */
package cn.zhui.client3016606;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import cn.zhui.client3016606.component.AlertDialogActivity;
import cn.zhui.client3016606.view.ActionView;
import cn.zhui.client3016606.view.CListGalleryView;
import cn.zhui.client3016606.view.CListGridView;
import cn.zhui.client3016606.view.CListView;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.GalleryFile;
import unnamed.ServerConfig;

public class ListsTest extends AppTestBase {
    /**
     * The host of the latest open call, kept so a test can inspect what it started.
     */
    private Activity host;

    /** Runs an action as a home entry would and returns the screen it starts. */
    private Activity open(Class<? extends Activity> type, int actionType, String param) {
        this.host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionItem item = new ActionItem();
        item.type = actionType;
        item.actionParam = param;
        ActionHandler.handle(this.host, item, null);
        // Because started() waits for a screen of the given type, the handler may start it after a
        // server round trip.
        return next(this.host, type);
    }

    private Activity next(Activity from, Class<? extends Activity> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Waits for the activity to start a screen of the type; other intents (camera, ...) are passed over. */
    private static Intent started(Activity from, Class<? extends Activity> type) {
        // A one-slot array is used because the lambda can only capture effectively final locals,
        // yet it must hand the intent back.
        Intent[] started = new Intent[1];
        // Each poll takes the next intent off the queue, so intents of other types, or with no
        // component, are dropped for good.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent() != null
                && type.getName().equals(started[0].getComponent().getClassName()));
        return started[0];
    }

    private static View page(Activity a) {
        return ((BaseActivity) a).contentLayout.getChildAt(0);
    }

    private static View row(CListView list, int position) {
        ListView rows = CListView.getListView(list);
        // A null convertView makes the adapter build and bind a fresh row, whose listeners act on
        // the live list.
        return rows.getAdapter().getView(position, null, rows);
    }

    private static AlertDialog latestDialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Null both when no dialog is showing and when the showing one is a loading spinner.
        return d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog) ? d : null;
    }

    private static String id(CListView list, int i) {
        return ((GalleryFile) CListView.getItems(list).get(i)).id;
    }

    private JSONArray rows(String list) {
        try {
            // Reads the stub's own rows for the list, which is how the tests tell whether a delete
            // reached the server.
            return this.stub.store.data.getJSONObject("DLists").getJSONObject(list).getJSONArray("Rows");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void listPagesToItsEndThenRowActionsDeleteOnServerAndRowOpens() {
        CListView list = (CListView) page(open(BaseActivity.class, 4001, "List=demo"));
        // Eleven items are ten rows plus the trailing "More" row at position 10.
        waitFor(() -> CListView.getItems(list).size() == 11);
        View moreRow = row(list, 10);
        // The arguments mean first visible 5, visible 6, total 11: 5 plus 6 reaches 11, the end of
        // the list, so this starts loading page 2.
        list.scrollListener.onScrollLoad(5, 6, 11);
        // "More" tapped while the scroll's load runs starts no second load.
        moreRow.performClick();
        assertEquals(2, CListView.getPage(list));
        // Page 2 gives 20 rows plus "More", so 21 items.
        waitFor(() -> CListView.getItems(list).size() == 21 && !CListView.isLoading(list));
        row(list, 20).performClick();
        // Page 3 holds a single row: "More" at 20 is replaced by r21, and the count stays 21.
        waitFor(() -> CListView.getItems(list).size() == 21 && "r21".equals(id(list, 20)) && !CListView.isLoading(list));
        // At the last page, scrolling to the end loads nothing more.
        list.scrollListener.onScrollLoad(11, 10, 21);
        // 11 plus 10 again reaches the total of 21, yet the page stays at 3.
        assertEquals(3, CListView.getPage(list));
        assertFalse(CListView.isLoading(list));
        // r1 has one action, a delete: it runs on the server and the row goes at once.
        row(list, 0).findViewById(R.id.actionButton).performClick();
        assertEquals("r2", id(list, 0));
        // The server copy drops from 21 rows to 20.
        waitFor(() -> rows("demo").length() == 20);
        // r2 has several: ">>" offers them, and the delete removes the row once the server agrees.
        Button more = row(list, 0).findViewById(R.id.actionButton);
        assertEquals(">>", more.getText().toString());
        more.performClick();
        // Item 1 of r2's choice dialog is its delete.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> "r3".equals(id(list, 0)));
        // The row leaves the screen only after the server confirms, so the server count is already
        // 19 by then.
        assertEquals(19, rows("demo").length());
        // Tapping a row opens it: its details replace the list.
        row(list, 0).performClick();
        waitFor(() -> CListView.getItems(list).size() == 1 && "r3-detail".equals(id(list, 0)));
    }

    @Test
    public void linkActionFromMoreAndADoneActionRunAndHideTheirRows() {
        Activity screen = open(BaseActivity.class, 4001, "List=demo");
        CListView list = (CListView) page(screen);
        waitFor(() -> CListView.getItems(list).size() == 11);
        // Row 2 is r3; its action dialog's item 1 is a link to a web page.
        row(list, 2).findViewById(R.id.actionButton).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent opened = started(screen, BaseActivity.class);
        assertTrue(((ActionItem) opened.getSerializableExtra("ActionItem")).actionParam.endsWith("/web/page.html"));
        assertEquals("r4", id(list, 2));
        // The link hides r3 on screen, but nothing is deleted on the server, which still has all
        // 21 rows.
        assertEquals(21, rows("demo").length());
        // A row view kept from r5, which has no action, shows r4's one action when used again.
        ListView rows = CListView.getListView(list);
        // Position 3 (r5, no action) is built first and passed in as the recycled view for
        // position 2 (r4), so the adapter must set the button's visibility on every bind.
        View reused = rows.getAdapter().getView(2, rows.getAdapter().getView(3, null, rows), rows);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.actionButton).getVisibility());
        // r4, of Type 4, has one action of State 1: it runs, and the row goes too.
        row(list, 2).findViewById(R.id.actionButton).performClick();
        assertEquals("r5", id(list, 2));
    }

    @Test
    public void deletingTheLastRowShowsNoData() {
        CListView list = (CListView) page(open(BaseActivity.class, 4001, "List=one"));
        waitFor(() -> CListView.getItems(list).size() == 1);
        // List one has a single row; item 1 of its action dialog deletes it.
        row(list, 0).findViewById(R.id.actionButton).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> CListView.getEmptyView(list).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, CListView.getListView(list).getVisibility());
        assertEquals("No data", ((android.widget.TextView) list.findViewById(R.id.device_name)).getText().toString());
    }

    @Test
    public void serverRefusingADeleteShowsItsMessageAndKeepsTheRow() throws Exception {
        CListView list = (CListView) page(open(BaseActivity.class, 4001, "List=one"));
        waitFor(() -> CListView.getItems(list).size() == 1);
        // The row is removed from the stub's store before the delete is sent, so the server has
        // nothing to delete and refuses.
        rows("one").remove(0);
        row(list, 0).findViewById(R.id.actionButton).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> latestDialog() != null && shadowOf(latestDialog()).getMessage().toString().contains("already gone"));
        // On refusal the row stays on screen.
        assertEquals(1, CListView.getItems(list).size());
    }

    @Test
    public void menuPickLoadsItsCategory() {
        CListView list = (CListView) page(open(BaseActivity.class, 4001, "List=shop"));
        waitFor(() -> CListView.getItems(list).size() == 2);
        ListView menu = list.findViewById(R.id.clist_menu);
        // The shop list has categories, so the side menu is shown.
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.getAdapter().getView(1, null, menu).findViewById(R.id.menutext).performClick();
        // The tap selects category 1 at once; its rows come from a fresh load, with tool1 first.
        assertEquals(1, CListView.getSelectedPosition(list));
        waitFor(() -> CListView.getItems(list).size() == 2 && "tool1".equals(id(list, 0)));
    }

    @Test
    public void gridCellOpensItsAction() {
        Activity a = open(BaseActivity.class, 4002, "Grid=main");
        CListGridView grid = (CListGridView) page(a);
        android.widget.GridView gv = (android.widget.GridView) grid.getChildAt(0);
        waitFor(() -> gv.getAdapter() != null);
        gv.getAdapter().getView(0, null, gv).performClick();
        // Read without waiting: the grid cell starts its screen at once, with ListPage set and the
        // cell's own actionParam.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertTrue(started.getBooleanExtra("ListPage", false));
        assertEquals("List=demo", ((ActionItem) started.getSerializableExtra("ActionItem")).actionParam);
    }

    @Test
    public void galleryPagesAtItsLastItemAndRetriesAfterAFailure() {
        CListGalleryView g = (CListGalleryView) page(open(BaseActivity.class, 4003, "Gallery=pics"));
        waitFor(() -> CListGalleryView.getItems(g).size() == 4 && !CListGalleryView.isLoading(g));
        // Selecting position 3, the last of four, is what triggers the next page.
        CListGalleryView.getGallery(g).getOnItemSelectedListener().onItemSelected(CListGalleryView.getGallery(g), null, 3, 3);
        // A placeholder is appended at once at index 4 while the next page loads; the load then
        // replaces it, giving eight items.
        assertTrue(CListGalleryView.getItems(g).get(4) instanceof unnamed.PlaceholderItem);
        waitFor(() -> CListGalleryView.getItems(g).size() == 8 && !CListGalleryView.isLoading(g));

        CListGalleryView flaky = (CListGalleryView) page(open(BaseActivity.class, 4003, "Gallery=flaky"));
        // The flaky gallery fails its first load; Retry on the error dialog loads again and gets
        // two items.
        waitFor(() -> latestDialog() != null);
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> CListGalleryView.getItems(flaky).size() == 2);
    }

    @Test
    public void membersGalleryRefusesAGuestAndShowsAMemberItsFiles() {
        CListGalleryView guest = (CListGalleryView) page(open(BaseActivity.class, 4003, "Gallery=files"));
        waitFor(() -> latestDialog() != null && shadowOf(latestDialog()).getMessage().toString().contains("log in"));
        // The refusal must also end the loading state.
        assertFalse(CListGalleryView.isLoading(guest));
        ServerConfig.loginString = "alice-login";
        CListGalleryView g = (CListGalleryView) page(open(BaseActivity.class, 4003, "Gallery=files"));
        // With a login the files gallery switches to a FileAdapter and shows the account's two
        // files.
        waitFor(() -> CListGalleryView.getGallery(g).getAdapter() instanceof unnamed.FileAdapter);
        assertEquals(2, CListGalleryView.getFiles(g).size());
    }

    @Test
    public void galleryErrorCloseEndsTheScreen() throws Exception {
        // The flaky gallery is made to fail, so opening it lands on the error dialog.
        this.stub.store.data.getJSONObject("DGalleries").getJSONObject("flaky").put("FailNext", 5);
        Activity a = open(BaseActivity.class, 4003, "Gallery=flaky");
        waitFor(() -> latestDialog() != null);
        // The negative button on that dialog closes the screen.
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> a.isFinishing());
    }

    @Test
    public void favouritesOfTheLoggedInAccount() {
        ServerConfig.loginString = "alice-login";
        CListView list = (CListView) page(open(BaseActivity.class, 4004, ""));
        // No wait here: the items must already be in place once the screen has been set up.
        assertEquals(3, CListView.getItems(list).size());
        assertEquals("fav1", id(list, 0));
    }

    @Test
    public void favouritesWithoutLoginShowTheServersMessage() {
        this.host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionItem item = new ActionItem();
        item.type = 4004;
        ActionHandler.handle(this.host, item, null);
        waitFor(() -> latestDialog() != null);
        assertTrue(shadowOf(latestDialog()).getMessage().toString().contains("log in"));
        // Without a login no screen is started at all; only the server's message is shown.
        assertEquals(null, shadowOf(this.host).getNextStartedActivity());
    }

    private ActionView form() {
        ActionView form = (ActionView) page(open(BaseActivity.class, 4005, "Form=feedback"));
        // The feedback form has eight fields; they exist only after the form description is
        // loaded.
        waitFor(() -> ActionView.getFields(form).size() == 8);
        return form;
    }

    private static View field(ActionView form, int i) {
        return ((unnamed.SavedField) ActionView.getFields(form).get(i)).view;
    }

    private static Button submitButton(ActionView form) {
        LinearLayout fields = (LinearLayout) form.getChildAt(0);
        // The submit button is the last child of the form's field layout.
        return (Button) fields.getChildAt(fields.getChildCount() - 1);
    }

    @Test
    public void formSendsTextChecksAndPhotoThenRunsTheNextAction() throws Exception {
        ActionView form = form();
        Activity a = ActionView.getHost(form);
        ((EditText) field(form, 0)).setText("Ann");
        ((CheckBox) ((ViewGroup) field(form, 4)).getChildAt(0)).setChecked(true);
        ((CheckBox) ((ViewGroup) field(form, 7)).getChildAt(1)).setChecked(true);
        // Storage is reported mounted before the camera button is tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((ViewGroup) field(form, 5)).getChildAt(0).performClick();
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Five bytes stand in for the photo, written where the form expects the camera to save it,
        // before the result is delivered.
        FileOutputStream out = new FileOutputStream(ActionView.cameraFile(a));
        out.write(new byte[] {1, 2, 3, 4, 5});
        out.close();
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, ActionView.getPreviewHolder(form).clearButton.getVisibility());
        submitButton(form).performClick();
        // Submitting first shows a "goes out" message; the send is then carried on when the host
        // resumes.
        assertTrue(next(a, AlertDialogActivity.class).getIntent().getStringExtra("ReturnCode").startsWith("Your form goes out"));
        // onResume is protected, so it is called by reflection to resume the host without
        // rebuilding it.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(a, "onResume");
        Activity dialog = next(a, AlertDialogActivity.class);
        assertEquals("Your form arrived", dialog.getIntent().getStringExtra("ReturnCode"));
        JSONObject sent = this.stub.store.data.getJSONArray("DSubmissions").getJSONObject(0);
        assertEquals("Ann", sent.getJSONObject("Fields").getString("Name"));
        // Ticked boxes are sent as their values, each followed by a comma: one box ticked gives
        // "lists,".
        assertEquals("lists,", sent.getJSONObject("Fields").getString("Likes"));
        assertEquals("phone,", sent.getJSONObject("Fields").getString("Contact"));
        // The stub records each file by size; the photo's five bytes give 5.
        assertEquals(5, sent.getJSONObject("Files").getInt("Photo"));
    }

    @Test
    public void formFileFromFileListAndClearedPhotoAreNotSent() throws Exception {
        ActionView form = form();
        Activity a = ActionView.getHost(form);
        ((EditText) field(form, 0)).setText("Bo");
        File dir = new File(a.getFilesDir(), "docs");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "note.txt"));
        // "hello" is five bytes, which is the Attachment size the stub records below.
        out.write("hello".getBytes());
        out.close();
        ((ViewGroup) field(form, 6)).getChildAt(0).performClick();
        Intent choose = shadowOf(a).getNextStartedActivityForResult().intent;
        // The file picker is opened with isExtends set.
        assertTrue(choose.getBooleanExtra("isExtends", false));
        FileListActivity files = Robolectric.buildActivity(FileListActivity.class, choose.putExtra("path", dir.getPath())).setup().get();
        // In the picker, position 1 picks the file; the picker then finishes with it as its
        // result.
        files.listView.performItemClick(null, 1, 1);
        assertTrue(files.isFinishing());
        shadowOf(a).receiveResult(choose, Activity.RESULT_OK, shadowOf(files).getResultIntent());
        assertEquals(View.VISIBLE, ActionView.getPreviewView(form).getVisibility());
        // Clearing the photo preview must keep any photo out of the submission, while the
        // attachment is still sent.
        ActionView.getPreviewHolder(form).clearButton.performClick();
        submitButton(form).performClick();
        next(a, AlertDialogActivity.class);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(a, "onResume");
        waitFor(() -> this.stub.store.data.has("DSubmissions"));
        JSONObject sentFiles = this.stub.store.data.getJSONArray("DSubmissions").getJSONObject(0).getJSONObject("Files");
        assertEquals(5, sentFiles.getInt("Attachment"));
        assertFalse(sentFiles.has("Photo"));
    }

    @Test
    public void formKeepsInputWhenTheScreenIsMadeAnew() {
        Intent intent = ActionView.getHost(form()).getIntent();
        org.robolectric.android.controller.ActivityController<BaseActivity> c = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        ActionView first = (ActionView) page(c.get());
        waitFor(() -> ActionView.getFields(first).size() == 8);
        ((EditText) field(first, 0)).setText("Cy");
        ((android.widget.Spinner) field(first, 3)).setSelection(1);
        // recreate() destroys the activity and builds it anew from saved state; the text and
        // spinner choice must survive it.
        c.recreate();
        ActionView again = (ActionView) page(c.get());
        waitFor(() -> ActionView.getFields(again).size() == 8);
        assertEquals("Cy", ((EditText) field(again, 0)).getText().toString());
        assertEquals(1, ((android.widget.Spinner) field(again, 3)).getSelectedItemPosition());
    }

    @Test
    public void emptyRequiredFieldStopsTheSubmit() {
        ActionView form = form();
        submitButton(form).performClick();
        assertEquals("Please fill in: Name", shadowOf(latestDialog()).getMessage().toString());
        // Nothing reaches the server: the stub never gains a DSubmissions entry.
        assertFalse(this.stub.store.data.has("DSubmissions"));
    }

    @Test
    public void serverMessageRunsItsActionOrReturnsItsCode() {
        AlertDialogActivity hello = (AlertDialogActivity) open(AlertDialogActivity.class, 4006, "Message=hello");
        assertTrue(hello.dialog.isShowing());
        hello.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Message hello's button runs an action that opens a list page.
        assertTrue(started(hello, BaseActivity.class).getBooleanExtra("ListPage", false));

        AlertDialogActivity thanks = (AlertDialogActivity) open(AlertDialogActivity.class, 4006, "Message=thanks");
        thanks.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> thanks.isFinishing());
        // Message thanks carries a return code; pressing OK finishes with it as the result code,
        // here 1.
        assertEquals(1, shadowOf(thanks).getResultCode());

        AlertDialogActivity home = (AlertDialogActivity) open(AlertDialogActivity.class, 4006, "Message=home");
        home.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Message home goes back to the existing home screen instead of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, started(home, main.class).getFlags());
    }

    @Test
    public void messageCode8BringsTheHomeBackToLoadItsContentAgain() throws Exception {
        // The saved login makes main load its content as that account.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "alice-login").commit();
        org.robolectric.android.controller.ActivityController<main> home = Robolectric.buildActivity(main.class).setup();
        waitFor(() -> main.getState(home.get()) != null);
        int entries = main.getState(home.get()).entries.size();
        // A new entry is added to the stub's home content after the first load, so only a reload
        // can show it.
        this.stub.store.data.getJSONObject("Content").getJSONArray("Entries").put(new JSONObject().put("Type", 4001).put("Title", "Fresh"));
        AlertDialogActivity reload = (AlertDialogActivity) open(AlertDialogActivity.class, 4006, "Message=reload");
        reload.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The intent the message starts is handed to the running home as a new intent, and that
        // must make it load its content again, one entry more.
        home.newIntent(started(reload, main.class));
        waitFor(() -> main.getState(home.get()).entries.size() == entries + 1);
    }
}
