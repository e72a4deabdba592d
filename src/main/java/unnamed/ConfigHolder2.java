/*
 * Holds a single string value exposed through a read-only getter.
 */
package unnamed;

public class ConfigHolder2 {
    private String value;

    public String getValue() {
        return value;
    }
}
