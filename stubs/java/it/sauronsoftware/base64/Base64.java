// Stand-in for it.sauronsoftware.base64.Base64, which no registry serves: standard Base64 on one line, through android.util.Base64.
package it.sauronsoftware.base64;

public class Base64 {

    public static byte[] encode(byte[] bytes) {
        return android.util.Base64.encode(bytes, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] bytes) {
        return android.util.Base64.decode(bytes, android.util.Base64.DEFAULT);
    }
}
