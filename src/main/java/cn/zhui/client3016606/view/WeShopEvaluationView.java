/*
 * Builds a review form and manages photo uploads beside it. bind must run first: it creates the
 * photo adapter, becomes the activity's result listener, and wires the grid, attach and submit
 * controls. A picked photo comes back through onActivityResult, is recorded by id and path, and
 * gets an UploadPhotoTask for its grid position. Upload state lives in the adapter's PhotoItems
 * and the shared uploadResults list, both reached through the static accessors. submit checks that
 * no upload is still running, then sends the text and the successful file ids on a worker thread.
 */
package cn.zhui.client3016606.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.ServerApi;
import unnamed.LoadResult;
import unnamed.PhotoAdapter;
import unnamed.PhotoItem;
import unnamed.UploadPhotoTask;
import unnamed.UploadResult;

/**
 * A review: its text and attached photos. Each photo uploads as it is attached; a failed one shows
 * so and a tap uploads it again. Submit sends the text with the uploaded pictures.
 */
public final class WeShopEvaluationView extends LinearLayout implements ActivityResultListener {
    /**
     * The request code that onActivityResult matches to recognise the gallery's answer.
     */
    private static final int PICK_PHOTO = 7001;
    private BaseActivity activity;
    private ActionItem actionItem;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PhotoAdapter photoAdapter;
    private final List uploadResults = new ArrayList();
    /**
     * Maps a photo id to its path or content address; ids are boxed from int on both put and get,
     * so the lookups match.
     */
    private final HashMap photoPaths = new HashMap();

    public WeShopEvaluationView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.h_evaluation, this);
    }

    public void bind(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        this.actionItem = item;
        this.photoAdapter = new PhotoAdapter(this, activity);
        activity.resultListener = this;
        GridView grid = (GridView) findViewById(R.id.h_ev_photos);
        grid.setAdapter(this.photoAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                // Only photos with error 1 are retried, and the retry reuses their grid position.
                if (photoAdapter.getPhoto(position).error == 1) {
                    new UploadPhotoTask(WeShopEvaluationView.this, position).execute();
                }
            }
        });
        findViewById(R.id.h_ev_attach).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                pickPhoto();
            }
        });
        findViewById(R.id.h_ev_submit).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** Asks the gallery for a photo. */
    void pickPhoto() {
        this.activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request, or a cancelled pick, is ignored.
        if (requestCode != PICK_PHOTO || resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data != null && data.getData() != null) {
            Uri uri = data.getData();
            // A file address yields its plain path, which starts with a slash; any other scheme
            // keeps the whole address string.
            attachPhoto("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        }
    }

    /**
     * Adds a photo and starts its upload. A file path is a type 1 photo, sent with its bytes; a
     * content address (type 2) goes without them, so the server refuses it and it shows as failed.
     */
    public void attachPhoto(String path) {
        // The id is one more than the number of photos already present, taken before this one is
        // added: with two photos it is 3, and the upload task gets position 2.
        int id = this.photoAdapter.getCount() + 1;
        this.photoPaths.put(id, path);
        this.photoAdapter.add(new PhotoItem(id, path.startsWith("/") ? 1 : 2));
        new UploadPhotoTask(this, this.photoAdapter.getCount() - 1).execute();
    }

    void submit() {
        final StringBuilder ids = new StringBuilder();
        for (int i = 0; i < this.photoAdapter.getCount(); i++) {
            // A photo with progress below 100 and error 0 is still uploading, so submitting waits;
            // failed photos do not block it.
            if (this.photoAdapter.getPhoto(i).progress < 100 && this.photoAdapter.getPhoto(i).error == 0) {
                Toast.makeText(getContext(), R.string.h_wait_upload, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Null and unsuccessful entries are skipped; for example, successes with ids 11 and 14
        // around a null give "11,14".
        for (Object o : this.uploadResults) {
            if (o != null && ((UploadResult) o).status.success) {
                ids.append(ids.length() > 0 ? "," : "").append(((UploadResult) o).fileId);
            }
        }
        final String text = ((EditText) findViewById(R.id.h_ev_text)).getText().toString();
        new Thread(new Runnable() {
            public void run() {
                LoadResult result = null;
                try {
                    // A null actionItem sends an empty parameter; any exception leaves result
                    // null.
                    result = ServerApi.submitEvaluation(activity, actionItem == null ? "" : actionItem.actionParam, text, ids.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final LoadResult answer = result;
                handler.post(new Runnable() {
                    public void run() {
                        // A null answer means the request threw and is reported as a connection
                        // failure. Success shows a toast and finishes the activity; otherwise the
                        // server's message is shown.
                        if (answer == null) {
                            ActionHandler.showMessage(activity, activity.getString(R.string.connectfailed), null);
                        } else if (answer.success) {
                            Toast.makeText(activity, R.string.h_review_sent, Toast.LENGTH_SHORT).show();
                            activity.finish();
                        } else {
                            ActionHandler.showMessage(activity, answer.message, answer);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * These static accessors hand private state to other classes given this view, and they return
     * the live objects, not copies.
     */
    public static PhotoAdapter getPhotoAdapter(WeShopEvaluationView view) {
        return view.photoAdapter;
    }

    public static List getUploadResults(WeShopEvaluationView view) {
        return view.uploadResults;
    }

    public static String getPhotoPath(WeShopEvaluationView view, int id) {
        return (String) view.photoPaths.get(id);
    }

    public static BaseActivity getActivity(WeShopEvaluationView view) {
        return view.activity;
    }

    public static Handler getHandler(WeShopEvaluationView view) {
        return view.handler;
    }
}
