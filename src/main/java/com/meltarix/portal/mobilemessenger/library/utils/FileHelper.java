package com.meltarix.portal.mobilemessenger.library.utils;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.XFile;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class FileHelper {
    private FileHelper() {}

    /**
     * Returns the local file of the chat message if exists.
     *
     * @param chatMessage The chat message that contains the file
     * @param fileType The type of the file.
     * @return The file or null if the file does not exists locally
     * @throws IOException Thrown if the message has no file of the given type.
     */
    public static @Nullable File getLocalFile(ChatMessage chatMessage, XFile.FileType fileType)
            throws IOException {
        // Null messages give null, but a missing file of that type still throws.
        if (chatMessage != null) {
            final XFile xFile = findFile(chatMessage, fileType);
            return xFile.getLocalFileIfExists();
        } else {
            return null;
        }
    }

    /**
     * Returns an {@link XFile} from the provided {@link ChatMessage}.
     *
     * @param chatMessage The chat message that contains the file
     * @param fileType The type of the file. Will be forwarded to {@link
     * XFile#findFileWithType(Collection,
     * XFile.FileType)}. so all exceptions will flow through.
     * @return The file.
     * @throws IOException Thrown if the file is null.
     */
    public static @Nonnull XFile findFile(ChatMessage chatMessage, XFile.FileType fileType) throws IOException {
        // Non-file messages fail with IllegalArgumentException, not IOException.
        if (chatMessage.getType() != ChatMessage.Type.FILE) {
            throw new IllegalArgumentException("Message is not of type file: " + chatMessage.getId());
        }

        // Null file lists are treated as empty, so the lookup reports no file.
        final List<XFile> files = chatMessage.getFiles() != null ? chatMessage.getFiles() : Collections.emptyList();
        final XFile xFile = XFile.findFileWithType(files, fileType);

        if (xFile == null) {
            throw new IOException("No file available for type " + fileType + " and message " + chatMessage.getId());
        } else {
            return xFile;
        }
    }
}
