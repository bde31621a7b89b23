/*
 * Carries one real emotion record: preview, background and foreground URLs, text, shadow and
 * background colours, a foreground opacity and a preview file, alongside an id and a version. It
 * is a mutable bean whose value-based equals and hashCode cover nine of the eleven fields, leaving
 * out previewFile and backgroundColor, and toString prints those same nine fields.
 */
package com.meltarix.portal.mobilemessenger.data;

public class RealEmotionEntity {
    private Long id;
    private String realEmotionId;
    /**
     * Primitive int, defaulting to 0 for the no-arg constructor, and compared and hashed directly.
     */
    private int version;
    private String previewUrl;
    private String bgUrl;
    private String fgUrl;
    private String textColor;
    private String shadowColor;
    /**
     * Primitive float, so a no-arg instance starts at 0.0f; equals and hashCode each handle this
     * field in their own way.
     */
    private float fgOpacity;
    private String previewFile;
    private String backgroundColor;


    public RealEmotionEntity() {}

    public RealEmotionEntity(Long id,
                             String realEmotionId,
                             int version,
                             String previewUrl,
                             String bgUrl,
                             String fgUrl,
                             String textColor,
                             String shadowColor,
                             float fgOpacity,
                             String previewFile,
                             String backgroundColor) {
        this.id = id;
        this.realEmotionId = realEmotionId;
        this.version = version;
        this.previewUrl = previewUrl;
        this.bgUrl = bgUrl;
        this.fgUrl = fgUrl;
        this.textColor = textColor;
        this.shadowColor = shadowColor;
        this.fgOpacity = fgOpacity;
        this.previewFile = previewFile;
        this.backgroundColor = backgroundColor;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRealEmotionId() {
        return realEmotionId;
    }

    public void setRealEmotionId(String realEmotionId) {
        this.realEmotionId = realEmotionId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getFgUrl() {
        return fgUrl;
    }

    public void setFgUrl(String fgUrl) {
        this.fgUrl = fgUrl;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public float getFgOpacity() {
        return fgOpacity;
    }

    public void setFgOpacity(float fgOpacity) {
        this.fgOpacity = fgOpacity;
    }

    public String getPreviewFile() {
        return previewFile;
    }

    public void setPreviewFile(String previewFile) {
        this.previewFile = previewFile;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance is never equal to a plain
        // RealEmotionEntity, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        RealEmotionEntity that = (RealEmotionEntity) o;

        if (version != that.version) return false;
        // Float.compare rather than == makes NaN equal to NaN and tells 0.0f apart from -0.0f,
        // matching Float.equals.
        if (Float.compare(that.fgOpacity, fgOpacity) != 0) return false;
        // Each reference field is compared null-safely: two nulls match, while one null against a
        // value does not.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (realEmotionId != null ? !realEmotionId.equals(that.realEmotionId) : that.realEmotionId != null)
            return false;
        if (previewUrl != null ? !previewUrl.equals(that.previewUrl) : that.previewUrl != null) return false;
        if (bgUrl != null ? !bgUrl.equals(that.bgUrl) : that.bgUrl != null) return false;
        if (fgUrl != null ? !fgUrl.equals(that.fgUrl) : that.fgUrl != null) return false;
        if (textColor != null ? !textColor.equals(that.textColor) : that.textColor != null) return false;
        // The last check returns its result directly; previewFile and backgroundColor are never
        // compared, so entities that differ only in those fields count as equal.
        return shadowColor != null ? shadowColor.equals(that.shadowColor) : that.shadowColor == null;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the same fields equals uses, so equal entities get equal
        // hashes; int overflow simply wraps.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (realEmotionId != null ? realEmotionId.hashCode() : 0);
        result = 31 * result + version;
        result = 31 * result + (previewUrl != null ? previewUrl.hashCode() : 0);
        result = 31 * result + (bgUrl != null ? bgUrl.hashCode() : 0);
        result = 31 * result + (fgUrl != null ? fgUrl.hashCode() : 0);
        result = 31 * result + (textColor != null ? textColor.hashCode() : 0);
        result = 31 * result + (shadowColor != null ? shadowColor.hashCode() : 0);
        // For floats -0.0f == +0.0f holds, so both zeros add 0, and any other value adds its bit
        // pattern, e.g. 1.0f adds 1065353216; equals still tells the two zeros apart, which only
        // lets unequal entities share a hash.
        result = 31 * result + (fgOpacity != +0.0f ? Float.floatToIntBits(fgOpacity) : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the fields equals uses; previewFile and backgroundColor are left out of the
        // output.
        return "RealEmotionEntity{" +
                "id=" + id +
                ", realEmotionId='" + realEmotionId + '\'' +
                ", version=" + version +
                ", previewUrl='" + previewUrl + '\'' +
                ", bgUrl='" + bgUrl + '\'' +
                ", fgUrl='" + fgUrl + '\'' +
                ", textColor='" + textColor + '\'' +
                ", shadowColor='" + shadowColor + '\'' +
                ", fgOpacity=" + fgOpacity +
                '}';
    }
}
