/*
 * Builds a scrolling form from a server answer and sends it back. init loads the form description
 * on a worker thread; build, on the main thread, then adds a label and an input view for each
 * field and keeps the pair as a SavedField. The host activity's stateSaver and resultListener are
 * pointed at this view, so saved input and camera or file results come back into it. doSubmit
 * reads every field's view, stops at the first empty required field, and uploads the values with
 * the photo and file on a thread. submitted then shows the failure or passes the returned action
 * to ActionHandler. Only one photo field and one file field are tracked, through imageKey and
 * fileKey.
 */
package cn.zhui.client3016606.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ActionSubmitListener;
import unnamed.ActivityResultListener;
import unnamed.ServerApi;
import unnamed.CameraCaptureClickListener;
import unnamed.CheckBoxChangeListener;
import unnamed.ClearImageClickListener;
import unnamed.ClearUriClickListener;
import unnamed.FieldInfo;
import unnamed.FieldSelection;
import unnamed.FileChooserClickListener;
import unnamed.FormStateSaver;
import unnamed.HttpClient;
import unnamed.ItemTag;
import unnamed.LoadResult;
import unnamed.NoOpEditorListenerOne;
import unnamed.NoOpEditorListenerThree;
import unnamed.NoOpEditorListenerTwo;
import unnamed.SavedField;
import unnamed.ServerConfig;
import unnamed.FormSubmitResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A server form: text, choice and check-box fields, a photo from the camera and a file from the
 * phone; its submit answers with the next action or a message.
 */
public final class ActionView extends ScrollView {
    /** The photo field's preview and the button that clears it. */
    public static final class PreviewHolder {
        public ImageView imageView;
        public Button clearButton;
    }

    private BaseActivity host;
    private final LinearLayout form;
    /**
     * Bound to the main looper, so worker threads hand their results to the UI through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One SavedField per field, in form order. doSubmit walks it in the same order, so the first
     * missing required field reported is the topmost one.
     */
    private final ArrayList fields = new ArrayList();
    /**
     * FieldSelection entries for check-box fields. This class never adds to the list; it is
     * reached through getSelections.
     */
    private final ArrayList selections = new ArrayList();
    private final PreviewHolder previewHolder = new PreviewHolder();
    private View placeholderView;
    private View previewView;
    private TextView fileNameView;
    /**
     * imageUri and fileUri are null until pickResult or the static setters give them a value; a
     * null means nothing is uploaded for that field.
     */
    private Uri imageUri;
    private Uri fileUri;
    /**
     * Set by build when it meets a type 6 or type 7 field; a later field of the same type replaces
     * the key.
     */
    private String imageKey;
    private String fileKey;
    /**
     * Empty until build reads SubmitUrl; the submit button sends whatever value it holds at click
     * time.
     */
    private String submitUrl = "";

    public ActionView(Context context) {
        super(context);
        this.form = new LinearLayout(context);
        this.form.setOrientation(LinearLayout.VERTICAL);
        this.form.setPadding(16, 16, 16, 16);
        addView(this.form);
    }

    public void init(BaseActivity activity, final ActionItem item) {
        this.host = activity;
        // These replace whatever the host had, so the host's state saving and activity results
        // reach this form from now on.
        activity.stateSaver = new FormStateSaver(this);
        activity.resultListener = new ActivityResultListener() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                pickResult(requestCode, resultCode, data);
            }
        };
        activity.showLoading(true, "");
        new Thread(new Runnable() {
            public void run() {
                JSONObject answer;
                try {
                    // Any failure, of the request or of the parse, becomes null, which build
                    // reports as a connection failure.
                    answer = ServerApi.loadForm(host, item.actionParam);
                } catch (Exception e) {
                    answer = null;
                }
                final JSONObject result = answer;
                handler.post(new Runnable() {
                    public void run() {
                        host.showLoading(false, "");
                        // build creates views, so it runs here on the main thread, after the
                        // loading indicator is hidden.
                        build(result);
                    }
                });
            }
        }).start();
    }

    private void build(JSONObject answer) {
        LoadResult status = answer == null ? null : LoadResult.of(answer);
        if (status == null || !status.success) {
            // A null answer shows the connectfailed string with no status; an unsuccessful one
            // shows the server's message with its status.
            ActionHandler.showMessage(this.host, status == null ? this.host.getString(R.string.connectfailed) : status.message, status);
            return;
        }
        if (answer.optString("Title").length() > 0) {
            this.host.updateTitle(answer.optString("Title"), null);
        }
        this.submitUrl = answer.optString("SubmitUrl");
        Context context = getContext();
        // The fields are built in the order the server sends them; each adds a label, then its
        // input view.
        JSONArray list = answer.optJSONArray("Fields");
        // The input FormStateSaver kept under each field's key, when the screen is made anew.
        Bundle saved = this.host.savedState;
        for (int i = 0; i < list.length(); i++) {
            FieldInfo info = new FieldInfo(list.optJSONObject(i));
            TextView label = new TextView(context);
            // Required fields get " *" after their title, so a field titled Name shows as "Name
            // *".
            label.setText(info.title + (info.required ? " *" : ""));
            this.form.addView(label);
            View view;
            // Type 4 is a choice field. Each option is a String[] whose [0] is the title shown and
            // whose [1] is the value sent.
            if (info.type == 4) {
                String[] titles = new String[info.options.size()];
                for (int j = 0; j < titles.length; j++) {
                    titles[j] = ((String[]) info.options.get(j))[0];
                }
                Spinner spinner = new Spinner(context);
                spinner.setAdapter(new ArrayAdapter(context, android.R.layout.simple_spinner_item, titles));
                if (saved != null) {
                    // Restores the saved position; a key missing from the bundle gives 0, the
                    // first option.
                    spinner.setSelection(saved.getInt(info.key));
                }
                view = spinner;
            } else if (info.type == 5) {
                LinearLayout boxes = new LinearLayout(context);
                boxes.setOrientation(LinearLayout.VERTICAL);
                for (int j = 0; j < info.options.size(); j++) {
                    CheckBox box = new CheckBox(context);
                    box.setText(((String[]) info.options.get(j))[0]);
                    box.setTag(new ItemTag(((String[]) info.options.get(j))[1]));
                    box.setOnCheckedChangeListener(new CheckBoxChangeListener(this, info));
                    boxes.addView(box);
                }
                view = boxes;
            } else if (info.type == 6) {
                // Only one photo field is tracked, so a later type 6 field takes over imageKey and
                // the shared previewHolder.
                this.imageKey = info.key;
                view = buildImageField(context);
            } else if (info.type == 7) {
                this.fileKey = info.key;
                view = buildFileField(context);
            } else {
                EditText edit = new EditText(context);
                // When a bundle exists but lacks this key, getString falls back to the server's
                // own value.
                edit.setText(saved == null ? info.value : saved.getString(info.key, info.value));
                // Type 2 is multi-line with at least three lines, type 3 accepts digits only, and
                // every other type is a single line.
                if (info.type == 2) {
                    edit.setMinLines(3);
                    edit.setOnEditorActionListener(new NoOpEditorListenerTwo(this));
                } else if (info.type == 3) {
                    edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    edit.setOnEditorActionListener(new NoOpEditorListenerThree(this));
                } else {
                    edit.setSingleLine(true);
                    edit.setOnEditorActionListener(new NoOpEditorListenerOne(this));
                }
                view = edit;
            }
            this.form.addView(view);
            // doSubmit reads each value back through this pairing of the field's info with its
            // view.
            this.fields.add(new SavedField(info, view));
        }
        Button submit = new Button(context);
        submit.setText(answer.optString("SubmitTitle", context.getString(R.string.form_submit)));
        // The URL is read from submitUrl at click time, with no extra parameters.
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                doSubmit(submitUrl, null);
            }
        });
        this.form.addView(submit);
    }

    /**
     * A camera button, a 120×120 preview and a clear button; the clear button stays hidden until
     * pickResult has a photo to show.
     */
    private View buildImageField(Context context) {
        LinearLayout row = new LinearLayout(context);
        Button camera = new Button(context);
        camera.setText(R.string.take_photo);
        camera.setOnClickListener(new CameraCaptureClickListener(this));
        row.addView(camera);
        this.previewHolder.imageView = new ImageView(context);
        row.addView(this.previewHolder.imageView, new LinearLayout.LayoutParams(120, 120));
        this.previewHolder.clearButton = new Button(context);
        this.previewHolder.clearButton.setText(R.string.clear);
        this.previewHolder.clearButton.setVisibility(View.GONE);
        this.previewHolder.clearButton.setOnClickListener(new ClearImageClickListener(this));
        row.addView(this.previewHolder.clearButton);
        return row;
    }

    /**
     * Only the choose button shows at first; pickResult hides it and shows the file name with its
     * clear button.
     */
    private View buildFileField(Context context) {
        LinearLayout row = new LinearLayout(context);
        Button choose = new Button(context);
        choose.setText(R.string.choose_file);
        choose.setOnClickListener(new FileChooserClickListener(this));
        this.placeholderView = choose;
        row.addView(choose);
        LinearLayout preview = new LinearLayout(context);
        this.fileNameView = new TextView(context);
        preview.addView(this.fileNameView);
        Button clear = new Button(context);
        clear.setText(R.string.clear);
        clear.setOnClickListener(new ClearUriClickListener(this));
        preview.addView(clear);
        preview.setVisibility(View.GONE);
        this.previewView = preview;
        row.addView(preview);
        return row;
    }

    /** Takes back the camera's photo (request 1) or the chosen file (request 3). */
    void pickResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick leaves the field as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // The photo is read from the cameraFile path, not from data; for the photo, data is
            // never looked at.
            File photo = cameraFile(this.host);
            this.imageUri = Uri.fromFile(photo);
            // Decoded at full size straight into the preview.
            this.previewHolder.imageView.setImageBitmap(BitmapFactory.decodeFile(photo.getAbsolutePath()));
            this.previewHolder.clearButton.setVisibility(View.VISIBLE);
        } else if (requestCode == 3) {
            this.fileUri = data.getData();
            // Only the last path segment is shown, so a path ending in /docs/report.pdf shows
            // "report.pdf".
            this.fileNameView.setText(new File(this.fileUri.getPath()).getName());
            this.placeholderView.setVisibility(View.GONE);
            this.previewView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same path on every call: the external storage directory, then Android/data/<package
     * name>/files/camera.jpg, so only one photo is kept at a time.
     */
    public static File cameraFile(Context context) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/"
                + context.getPackageName() + "/files/camera.jpg");
    }

    /** Checks the required fields, then sends the form with its photo and file to the address. */
    public void doSubmit(final String url, final String extraParams) {
        // Drops a pending continuation left by an earlier submit; a resumeCallback of any other
        // kind is kept.
        if (this.host.resumeCallback instanceof ActionSubmitListener) {
            this.host.resumeCallback = null;
        }
        final HashMap values = new HashMap();
        for (int i = 0; i < this.fields.size(); i++) {
            SavedField field = (SavedField) this.fields.get(i);
            String value = "";
            if (field.view instanceof EditText) {
                // Trimmed, so text made only of spaces counts as empty for a required field.
                value = ((EditText) field.view).getText().toString().trim();
            } else if (field.view instanceof Spinner) {
                int position = ((Spinner) field.view).getSelectedItemPosition();
                // With no selection the position is -1 and the value is empty; otherwise the
                // option's [1] value is sent.
                value = position < 0 ? "" : ((String[]) field.info.options.get(position))[1];
            } else if (field.info.type == 5) {
                // The loop doesn't stop at a match, so if several selections share the key, the
                // last one wins.
                for (int j = 0; j < this.selections.size(); j++) {
                    if (((FieldSelection) this.selections.get(j)).key.equals(field.info.key)) {
                        value = ((FieldSelection) this.selections.get(j)).values;
                    }
                }
            } else if (field.info.type == 6) {
                value = this.imageUri == null ? "" : this.imageUri.getPath();
            } else if (field.info.type == 7) {
                value = this.fileUri == null ? "" : this.fileUri.getPath();
            }
            // Returns at the first miss and focuses that field, so nothing is sent until every
            // required field has a value.
            if (field.info.required && value.length() == 0) {
                ActionHandler.showMessage(this.host, this.host.getString(R.string.field_required) + field.info.title, null);
                field.view.requestFocus();
                return;
            }
            // The photo and file go as uploads below, not as text values; for those fields the
            // path was needed only for the required check.
            if (field.info.type != 6 && field.info.type != 7) {
                values.put(field.info.key, value);
            }
        }
        final HashMap uploads = new HashMap();
        if (this.imageUri != null) {
            uploads.put(this.imageKey, new File(this.imageUri.getPath()));
        }
        if (this.fileUri != null) {
            uploads.put(this.fileKey, new File(this.fileUri.getPath()));
        }
        this.host.showLoading(true, "");
        new Thread(new Runnable() {
            public void run() {
                FormSubmitResult response;
                try {
                    // A URL not starting with "http" is joined to the base address. A "?" is added
                    // only when there is none yet, then extraParams, then the common parameters;
                    // with extraParams "a=1&" and no "?", the address gains "?a=1&" before the
                    // common parameters.
                    String address = url.startsWith("http") ? url : ServerConfig.getBaseUrl(host, url);
                    address = address + (address.indexOf('?') < 0 ? "?" : "") + (extraParams == null ? "" : extraParams)
                            + ServerConfig.getCommonParams(host);
                    response = new FormSubmitResult(HttpClient.upload(host, address, values, uploads));
                } catch (Exception e) {
                    // Any exception becomes null, which submitted reports as a connection failure.
                    response = null;
                }
                final FormSubmitResult result = response;
                handler.post(new Runnable() {
                    public void run() {
                        submitted(result);
                    }
                });
            }
        }).start();
    }

    private void submitted(FormSubmitResult response) {
        this.host.showLoading(false, "");
        if (response == null) {
            ActionHandler.showMessage(this.host, this.host.getString(R.string.connectfailed), null);
        } else if (!response.status.success || response.action == null) {
            ActionHandler.showMessage(this.host, response.status.message, response.status);
        } else {
            // Back from the next action's screen, the form goes on to the address the server named.
            if (response.url != null) {
                this.host.resumeCallback = new ActionSubmitListener(this, response);
            }
            ActionHandler.handle(this.host, response.action, null);
        }
    }

    /**
     * Static accessors through which the listener classes built above reach this form's private
     * state.
     */
    public static BaseActivity getHost(ActionView v) {
        return v.host;
    }

    public static ArrayList getFields(ActionView v) {
        return v.fields;
    }

    public static ArrayList getSelections(ActionView v) {
        return v.selections;
    }

    public static PreviewHolder getPreviewHolder(ActionView v) {
        return v.previewHolder;
    }

    public static void setImageUri(ActionView v, Uri uri) {
        v.imageUri = uri;
    }

    public static void setFileUri(ActionView v, Uri uri) {
        v.fileUri = uri;
    }

    public static View getPlaceholderView(ActionView v) {
        return v.placeholderView;
    }

    public static View getPreviewView(ActionView v) {
        return v.previewView;
    }
}
