/*
 * Event bundling the chat message, the file and a file exchange error for a video download; the
 * constructor assigns all three as given, with no checks.
 */
package com.meltarix.portal.mobilemessenger.library.events;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.fileexchange.FileExchangeError;

public class VideoDownloadEvent {

    public final ChatMessage message;
    public final XFile file;
    public final FileExchangeError error;

    public VideoDownloadEvent(ChatMessage message, XFile file, FileExchangeError error) {
        this.message = message;
        this.file = file;
        this.error = error;
    }
}
