/*
 * Renders remote files as list rows: directories get a folder icon and a hidden size, files get a
 * file icon and a formatted size. Rows are recycled, so each call sets every per-row property, and
 * the row tag carries a directory's name plus "/" or, under remoteFileId, the file object.
 */
package com.meltarix.portal.android.lib.smartdrive.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melletix.k9.R;
import com.meltarix.portal.android.lib.file.FileUtils;
import com.meltarix.portal.android.lib.smartdrive.business.BasicRemoteFile;

/**
 * Simple implementation of an ArrayAdapter of BasicRemoteFile objects
 */
public class FileSelectListEntryAdapter extends ArrayAdapter<BasicRemoteFile> {

    /** Holds the layout inflater */
    private LayoutInflater layoutInflater;

    /**
     * Creates a new FileSelectListEntryAdapter.
     * 
     * @param context the application context
     * @param resource the layout resource passed to the ArrayAdapter
     * @param textViewResourceId the text view id passed to the ArrayAdapter
     */
    public FileSelectListEntryAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        // Fetched once so getView can inflate rows without a service lookup per call.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /** {@inheritDoc} */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BasicRemoteFile file = getItem(position);

        if (convertView == null) {
            // Passing the parent with false applies its layout parameters without attaching the
            // row, which the list does itself.
            convertView = layoutInflater.inflate(R.layout.file, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.name);
        TextView fileSize = (TextView) convertView.findViewById(R.id.file_size);

        if (file.isDirectory()) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.folder, 0, 0, 0);
            // Gravity, size text and visibility are set in both branches because a recycled row
            // may have shown the other kind of entry.
            textView.setGravity(Gravity.CENTER_VERTICAL);
            fileSize.setText(null);

            convertView.setTag(file.getName() + "/");
            fileSize.setVisibility(View.GONE);

        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file, 0, 0, 0);
            textView.setGravity(Gravity.NO_GRAVITY);
            fileSize.setText(FileUtils.formatSize(file.getFileSize()));
            fileSize.setVisibility(View.VISIBLE);

            // Clearing the plain tag lets callers tell rows apart: null for files, a string such
            // as "docs/" for directories.
            convertView.setTag(null);
            convertView.setTag(R.id.remoteFileId, file);
        }

        textView.setText(file.getName());

        return convertView;
    }
}
