/*
 * Holds one row of the language list: a display name, a language code and a checked flag, the only
 * field that can change after construction. LanguageSettingsAdapter reads and flips the flag
 * through package-private accessors. Equality and hash cover all three fields, so an item stops
 * equalling its former copy once its flag flips.
 */
package com.welderia.drivegreen.view.adapter.language_settings;

public class LanguageItem {

    private final String mLanguageName;

    private final String mLanguageCode;

    private boolean isChecked;

    public LanguageItem(final String mLanguageName, final String mLanguageCode, final boolean isChecked) {
        this.mLanguageName = mLanguageName;
        this.mLanguageCode = mLanguageCode;
        this.isChecked = isChecked;
    }

    public String getLanguageName() {
        return mLanguageName;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }

    boolean isChecked() {
        return isChecked;
    }

    void setChecked(final boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final LanguageItem that = (LanguageItem) o;

        // The cheap boolean comparison runs first; the null-aware string checks treat two null
        // names, or two null codes, as equal.
        if (isChecked != that.isChecked) {
            return false;
        }
        if (mLanguageName != null ? !mLanguageName.equals(that.mLanguageName) : that.mLanguageName != null) {
            return false;
        }
        return mLanguageCode != null ? mLanguageCode.equals(that.mLanguageCode) : that.mLanguageCode == null;

    }

    @Override
    public int hashCode() {
        // A null name or code adds 0; for example, null name, null code and checked gives 31 * (31
        // * 0 + 0) + 1 = 1.
        int result = mLanguageName != null ? mLanguageName.hashCode() : 0;
        result = 31 * result + (mLanguageCode != null ? mLanguageCode.hashCode() : 0);
        result = 31 * result + (isChecked ? 1 : 0);
        return result;
    }
}
