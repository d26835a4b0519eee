/*
 * Holds one key/value tag with a changeable selected flag and a fixed correct flag, equal to
 * another tag only when all four fields match. A null key or value makes the constructor throw
 * through the Kotlin null check.
 */
package app.ui.tag;

import kotlin.jvm.internal.Intrinsics;

public final class TagModel
{
    public final String key;
    public final String value;
    /**
     * Mutable yet part of equals and hashCode, so changing it while the tag is a hash key breaks
     * lookups.
     */
    public boolean isSelected;
    public final boolean isCorrect;

    public TagModel(String key, String value, boolean isSelected, boolean isCorrect) {
        if(key == null) {
            Intrinsics.checkNotNullParameter(null, "key");
            throw null;
        } else if(value == null) {
            Intrinsics.checkNotNullParameter(null, "value");
            throw null;
        } else {
            this.key = key;
            this.value = value;
            this.isSelected = isSelected;
            this.isCorrect = isCorrect;
        }
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof TagModel) {
                TagModel tag = (TagModel)other;
                if(Intrinsics.areEqual(this.key, tag.key) && Intrinsics.areEqual(this.value, tag.value) && this.isSelected == tag.isSelected && this.isCorrect == tag.isCorrect) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Combines fields as ((k*31+v)*31+s)*31+c, with each boolean counted as 1 or 0.
     */
    @Override
    public int hashCode() {
        String key = this.key;
        int keyHash = (key!=null?key.hashCode():0)*31;
        String value = this.value;
        int hash = (keyHash + (value!=null?value.hashCode():0))*31;
        boolean selected = this.isSelected;

        hash = (hash + (selected?1:0))*31;
        boolean correct = this.isCorrect;

        return hash + (correct?1:0);
    }

    @Override
    public String toString() {
        return "TagModel(key=" + this.key + ", value=" + this.value + ", isSelected=" + this.isSelected + ", isCorrect=" + this.isCorrect + ")";
    }
}
