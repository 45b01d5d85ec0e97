package app.crypto;

// The code's hidden strings are not decoded here: each call hands back its argument as given.
public final class StringCrypt {
    private StringCrypt() {
    }

    public static String decrypt(String text) {
        return text;
    }
}
