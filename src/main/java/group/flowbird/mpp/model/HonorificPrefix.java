/*
 * Pairs an internal title code with its display text. Equality and hash depend only on innerValue,
 * while toString returns userValue. Anything that renders through toString therefore shows the
 * display text, and lookups match on the code.
 */
package group.flowbird.mpp.model;

public class HonorificPrefix {
    private final String innerValue;
    private final String userValue;

    public HonorificPrefix(String innerValue, String userValue) {
        this.innerValue = innerValue;
        this.userValue = userValue;
    }

    public String getUserValue() {
        return this.userValue;
    }

    public String getInnerValue() {
        return this.innerValue;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        String value = this.innerValue;
        String otherValue = ((HonorificPrefix) obj).innerValue;
        // Null-safe: two prefixes with null inner values are equal.
        return value != null ? value.equals(otherValue) : otherValue == null;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String value = this.innerValue;
        if (value != null) {
            return value.hashCode();
        }
        return 0;
    }

    @Override // java.lang.Object
    public String toString() {
        return this.userValue;
    }
}
