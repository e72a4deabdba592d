/*
 * Returns StringLookup.lookup(str) unchanged; any null or lookup behaviour comes from that method.
 */
package unnamed;

public class StringDecoder {
    public static String decodeString(String str) {
        String result = StringLookup.lookup(str);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
