/*
 * Holds a version string of dot-separated whole numbers and orders versions part by part as
 * integers, so "1.10" ranks above "1.9". The constructor rejects null and any string that is not
 * digits joined by single dots, which lets compareTo and hashCode parse every part without further
 * checks. equals defers to compareTo, and hashCode drops trailing zero parts to stay consistent
 * with it, so "1.0" and "1" are equal and hash alike.
 */
package group.flowbird.mpp.utils.version;

public class Version implements Comparable<Version> {

    private final String version;

    public Version(String version) {
        if (version == null)
            throw new IllegalArgumentException("Version can not be null");
        // The pattern rejects empty strings, leading or trailing dots, doubled dots and signs; a
        // part beyond int range still passes here but makes compareTo and hashCode throw
        // NumberFormatException.
        if (!version.matches("[0-9]+(\\.[0-9]+)*"))
            throw new IllegalArgumentException("Invalid version format "+version);
        this.version = version;
    }

    public final String get() {
        return this.version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (getClass() != o.getClass())
            return false;
        if (this.compareTo((Version) o) != 0)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Trailing zero parts are ignored so that equal versions hash alike.
        String[] parts = this.get().split("\\.");
        int end = parts.length;
        while (end > 0 && Integer.parseInt(parts[end - 1]) == 0)
            end--;
        int hash = 1;
        for (int i = 0; i < end; i++)
            hash = 31 * hash + Integer.parseInt(parts[i]);
        return hash;
    }

    @Override
    public int compareTo(Version that) {
        // A null argument ranks below every version.
        if (that == null)
            return 1;
        String[] thisParts = this.get().split("\\.");
        String[] thatParts = that.get().split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);
        for(int i = 0; i < length; i++) {
            // Missing trailing parts count as zero, so "1.0" equals "1"
            int thisPart = i < thisParts.length ?
                    Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ?
                    Integer.parseInt(thatParts[i]) : 0;
            // Example: "1.2" against "1.10" ties on 1, then 2 < 10 returns -1 at the second part.
            if(thisPart < thatPart)
                return -1;
            if(thisPart > thatPart)
                return 1;
        }
        return 0;
    }

}
