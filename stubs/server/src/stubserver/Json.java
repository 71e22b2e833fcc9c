// Replacement server standing in for the app's API server, which cannot be had.
// Json: a tiny JSON writer and parser (maps, lists, strings, numbers, booleans, null), JDK only.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.*;

public final class Json {
    private Json() {}

    /** An ordered object from key/value pairs: obj("a", 1, "b", "x"). */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    public static List<Object> list(Object... items) { return new ArrayList<>(Arrays.asList(items)); }

    // ---- writer ----
    public static String write(Object o) { StringBuilder sb = new StringBuilder(); write(sb, o); return sb.toString(); }

    @SuppressWarnings("unchecked")
    private static void write(StringBuilder sb, Object o) {
        if (o == null) sb.append("null");
        else if (o instanceof String || o instanceof Character) str(sb, o.toString());
        else if (o instanceof Boolean) sb.append(o);
        else if (o instanceof Double || o instanceof Float) sb.append(num(((Number) o).doubleValue()));
        else if (o instanceof Number) sb.append(o);
        else if (o instanceof Map) {
            sb.append('{'); boolean first = true;
            for (Map.Entry<Object, Object> e : ((Map<Object, Object>) o).entrySet()) {
                if (!first) sb.append(','); first = false;
                str(sb, String.valueOf(e.getKey())); sb.append(':'); write(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof Collection) {
            sb.append('['); boolean first = true;
            for (Object e : (Collection<Object>) o) { if (!first) sb.append(','); first = false; write(sb, e); }
            sb.append(']');
        } else if (o instanceof Object[]) write(sb, Arrays.asList((Object[]) o));
        else str(sb, o.toString());
    }

    /** Plain decimal text for a double (no exponent), at most 6 decimals; NaN and infinities become 0. */
    public static String num(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d)) return "0";
        String s = BigDecimal.valueOf(d).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        return s.equals("-0") ? "0" : s;
    }

    private static void str(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c)); else sb.append(c);
            }
        }
        sb.append('"');
    }

    // ---- parser ----
    public static Object parse(String s) {
        Json.P p = new Json.P(s);
        p.ws();
        Object v = p.value();
        p.ws();
        if (p.i < s.length()) throw new IllegalArgumentException("trailing text at " + p.i);
        return v;
    }

    /** Parses, and gives null instead of an exception for bad or empty text. */
    public static Object tryParse(String s) {
        if (s == null || s.isBlank()) return null;
        try { return parse(s); } catch (RuntimeException e) { return null; }
    }

    private static final class P {
        final String s; int i;
        P(String s) { this.s = s; }
        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
        char peek() { if (i >= s.length()) throw new IllegalArgumentException("unexpected end"); return s.charAt(i); }
        Object value() {
            char c = peek();
            if (c == '{') return object();
            if (c == '[') return array();
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            return number();
        }
        Map<String, Object> object() {
            Map<String, Object> m = new LinkedHashMap<>();
            i++; ws();
            if (peek() == '}') { i++; return m; }
            while (true) {
                ws(); String k = string(); ws();
                if (peek() != ':') throw new IllegalArgumentException("':' expected at " + i);
                i++; ws(); m.put(k, value()); ws();
                char c = peek(); i++;
                if (c == '}') return m;
                if (c != ',') throw new IllegalArgumentException("',' expected at " + (i - 1));
            }
        }
        List<Object> array() {
            List<Object> l = new ArrayList<>();
            i++; ws();
            if (peek() == ']') { i++; return l; }
            while (true) {
                ws(); l.add(value()); ws();
                char c = peek(); i++;
                if (c == ']') return l;
                if (c != ',') throw new IllegalArgumentException("',' expected at " + (i - 1));
            }
        }
        String string() {
            if (peek() != '"') throw new IllegalArgumentException("string expected at " + i);
            i++;
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = peek(); i++;
                if (c == '"') return sb.toString();
                if (c == '\\') {
                    char e = peek(); i++;
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: sb.append(e);
                    }
                } else sb.append(c);
            }
        }
        Object number() {
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String t = s.substring(st, i);
            if (t.isEmpty()) throw new IllegalArgumentException("value expected at " + st);
            if (t.indexOf('.') < 0 && t.indexOf('e') < 0 && t.indexOf('E') < 0) {
                try { return Long.parseLong(t); } catch (NumberFormatException ignored) { }
            }
            return Double.parseDouble(t);
        }
    }

    // ---- reading helpers for parsed values ----
    @SuppressWarnings("unchecked")
    public static Map<String, Object> map(Object o) { return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>(); }

    @SuppressWarnings("unchecked")
    public static List<Object> arr(Object o) { return o instanceof List ? (List<Object>) o : new ArrayList<>(); }

    public static String s(Map<String, Object> m, String k) { Object v = m.get(k); return v == null ? "" : v instanceof Double ? num((Double) v) : v.toString(); }

    public static double d(Map<String, Object> m, String k) { return toD(m.get(k)); }

    public static long l(Map<String, Object> m, String k) { return (long) toD(m.get(k)); }

    public static double toD(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        if (v == null) return 0;
        try { return Double.parseDouble(v.toString().trim()); } catch (NumberFormatException e) { return 0; }
    }
}
