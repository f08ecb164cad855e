/*
 * Pulls a named "name={...}" part out of a pay plug-in's answer and compares the sign="..." value
 * inside the result part with an expected signature. When the result part or its sign is absent,
 * verify reports a match.
 */
package unnamed;

/** Reads a pay plug-in's answer and checks the signature in its result part. */
final class PayResultParser {
    private final String text;

    PayResultParser(String text) {
        // A null answer becomes "", so part() finds nothing and verify returns 0.
        this.text = text == null ? "" : text;
    }

    /** 0 when the result carries no signature or the expected one; 1 when it differs. */
    int verify(String expected) {
        String result = part("result");
        int at = result.indexOf("sign=\"");
        if (result.length() == 0 || at < 0) {
            return 0;
        }
        // The sign runs from just after sign=" to the next quote. For result part x&sign="abc"&y,
        // at is 2, the value starts at 8 and sign is "abc".
        String sign = result.substring(at + 6, result.indexOf('"', at + 6));
        return sign.equals(expected) ? 0 : 1;
    }

    private String part(String name) {
        // Finds the first "name={" and returns everything up to the next "}". For text
        // result={k=v} this returns "k=v"; with no opener or no closing brace it returns "".
        int start = this.text.indexOf(name + "={");
        if (start < 0) {
            return "";
        }
        start += name.length() + 2;
        int end = this.text.indexOf("}", start);
        return end < 0 ? "" : this.text.substring(start, end);
    }
}
