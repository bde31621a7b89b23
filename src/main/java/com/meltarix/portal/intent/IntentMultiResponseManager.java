/*
 * Builds a picker intent that lets the user choose one or more openable items of a given MIME
 * type, then turns the result intent back into a flat list of URIs. The caller launches the intent
 * from createGetContentIntent and hands the data intent it gets back to extractUris.
 */
package com.meltarix.portal.intent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class IntentMultiResponseManager {

    @Inject
    public IntentMultiResponseManager(){

    }



    public Intent createGetContentIntent(String mimeType) {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType(mimeType);
        // setFlags replaces any flags already on the intent rather than adding to them.
        pickIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return pickIntent;
    }

    /**
     * Precondition: data is non-null, since getExtras is called on it first. Clip data is used
     * ahead of EXTRA_STREAM, and EXTRA_STREAM ahead of getData. In the getData case the list has
     * one element, which is null when the intent has no data URI.
     */
    public List<Uri> extractUris(Intent data) {
        List<Uri> list = new ArrayList<>();
        Bundle bundle = data.getExtras();
        // Check for multiple file selector
        if(data.getClipData() !=  null){
            int count = data.getClipData().getItemCount();
            int currentItem = 0;
            while(currentItem < count) {
                Uri imageUri = data.getClipData().getItemAt(currentItem).getUri();
                list.add(imageUri);
                currentItem = currentItem + 1;
            }

        } else if(bundle != null && data.hasExtra(Intent.EXTRA_STREAM)) {

            List listOfParcelable = bundle.getParcelableArrayList(Intent.EXTRA_STREAM);
            if (listOfParcelable == null) {
                // single stream extra instead of a list
                listOfParcelable = new ArrayList();
                listOfParcelable.add( bundle.getParcelable(Intent.EXTRA_STREAM));
            }
            list.addAll(listOfParcelable);
        } else {
            list.add(data.getData());
        }
        return list;
    }

}
