/*
 * Holds one named translation string, which is unescaped when set and unquoted when read.
 */
package group.flowbird.mpp.translation;

public class Translation {

    private String name;
    private String translation;

    public String getName() {
        return name;
    }

    public String getTranslation() {
        // Drops the first and last characters, so Hi stored with its surrounding quotes comes back
        // as Hi; the stored text needs at least two characters.
        return translation.substring(1, translation.length() - 1);
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setTranslation(final String translation) {
        // An escaped \n becomes a line separator before the remaining backslashes are removed; in
        // the other order a bare n would be left behind.
        this.translation = translation.replace("\\n", System.lineSeparator())
                                      .replace("\\", "");
    }
}
