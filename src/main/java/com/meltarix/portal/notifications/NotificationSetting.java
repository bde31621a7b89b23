package com.meltarix.portal.notifications;

import com.meltarix.portal.mail.R;

/**
 * How an account announces new mail: whether it notifies at all, the sound (ring and ringtone uri), the vibration
 * (on/off, pattern index and number of repeats) and the LED colour.
 */
public class NotificationSetting {
    private boolean mailNotificationEnabled;
    private boolean ring;
    private String ringtone;
    private boolean vibrate;
    private int vibratePattern;
    private int vibrateTimes;
    /** A colour resource: Account.save and NotificationChannelManager resolve it. */
    private int ledColor = R.color.primary_color;

    public boolean isMailNotificationEnabled() {
        return mailNotificationEnabled;
    }

    public void setMailNotificationEnabled(boolean mailNotificationEnabled) {
        this.mailNotificationEnabled = mailNotificationEnabled;
    }

    public boolean shouldRing() {
        return ring;
    }

    public void setRing(boolean ring) {
        this.ring = ring;
    }

    /**
     * The uri of the notification sound, or null for silence.
     */
    public String getRingtone() {
        return ringtone;
    }

    public void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }

    public boolean shouldVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public int getVibratePattern() {
        return vibratePattern;
    }

    public void setVibratePattern(int vibratePattern) {
        this.vibratePattern = vibratePattern;
    }

    public int getVibrateTimes() {
        return vibrateTimes;
    }

    public void setVibrateTimes(int vibrateTimes) {
        this.vibrateTimes = vibrateTimes;
    }

    public int getLedColor() {
        return ledColor;
    }

    /**
     * The LED blinks for new mail when a colour is set.
     */
    public boolean isLed() {
        return ledColor != 0;
    }

    /**
     * The vibration of a notification: the chosen pattern (a pause and a buzz, in milliseconds) repeated
     * {@link #getVibrateTimes()} times.
     */
    public long[] getVibration() {
        long[][] patterns = {{300, 200}, {100, 200}, {100, 500}, {200, 200}, {200, 500}, {500, 500}};
        long[] pattern = patterns[Math.max(0, Math.min(vibratePattern, patterns.length - 1))];
        int times = Math.max(1, vibrateTimes);
        long[] vibration = new long[pattern.length * times];
        for (int i = 0; i < times; i++) {
            System.arraycopy(pattern, 0, vibration, i * pattern.length, pattern.length);
        }
        return vibration;
    }

    public void setLedColor(int ledColor) {
        this.ledColor = ledColor;
    }
}
