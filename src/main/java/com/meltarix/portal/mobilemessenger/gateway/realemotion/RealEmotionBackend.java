/*
 * Supplies the real-emotion dataset for a given client version; the implementations shown return
 * an empty list when that version is already current.
 */
package com.meltarix.portal.mobilemessenger.gateway.realemotion;

import java.io.IOException;

import javax.annotation.Nonnull;

public interface RealEmotionBackend {
    @Nonnull
    RealEmotionsResponse getRealEmotions(int version) throws IOException;
}
