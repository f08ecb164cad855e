/*
 * Browses folders as a plain list and returns the picked file as a file Uri with RESULT_OK. show
 * lists one folder: first a null entry for going up when the folder has a parent, then its sorted
 * subfolders and files. Unless isExtends is set, only .jpg and .png files are listed. The entries
 * list runs parallel to the shown names, so a tapped position maps straight to its File, with null
 * meaning go up.
 */
package cn.zhui.client3016606;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Lets the user pick a file (folders open, ".." goes up); "isExtends" lists all files, else pictures. */
public class FileListActivity extends Activity {
    public ListView listView;
    File folder;
    /**
     * Parallel to the adapter's names: same index, with null for the up row.
     */
    final ArrayList<File> entries = new ArrayList<File>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.listView = new ListView(this);
        setContentView(this.listView);
        String start = getIntent().getStringExtra("path");
        // Without a path extra, browsing starts at the external storage root.
        show(start != null ? new File(start) : Environment.getExternalStorageDirectory());
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File chosen = entries.get(position);
                if (chosen == null) {
                    show(folder.getParentFile());
                } else if (chosen.isDirectory()) {
                    show(chosen);
                } else {
                    setResult(RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
                    finish();
                }
            }
        });
    }

    void show(File dir) {
        this.folder = dir;
        setTitle(dir.getAbsolutePath());
        this.entries.clear();
        ArrayList<String> names = new ArrayList<String>();
        // The root has no parent, so it gets no up row.
        if (dir.getParentFile() != null) {
            this.entries.add(null);
            names.add(getString(R.string.up_folder));
        }
        // listFiles returns null for an unreadable or missing folder. The list then shows only the
        // up row, if there is one.
        File[] files = dir.listFiles();
        if (files != null) {
            // Arrays.sort orders Files by path name, with folders and files mixed together.
            Arrays.sort(files);
            boolean all = getIntent().getBooleanExtra("isExtends", false);
            for (File f : files) {
                // Lower-casing the name makes .JPG and .PNG match too.
                String name = f.getName().toLowerCase();
                if (f.isDirectory() || all || name.endsWith(".jpg") || name.endsWith(".png")) {
                    this.entries.add(f);
                    names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
                }
            }
        }
        this.listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }
}
