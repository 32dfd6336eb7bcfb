/*
 * Reads a JSON string into a java.sql.Date by parsing it with a month-abbreviation, day,
 * four-digit-year pattern, returning null for a JSON null token. Parsing is synchronized on the
 * adapter because one SimpleDateFormat instance is shared across calls and that class is not
 * thread-safe.
 */
package app.json.adapters;

import com.google.android.gms.internal.ads.zg0;

import factories.AdapterFactory;
import json.JsonParseException;
import json.TypeReader;
import stream.TokenReader;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Adapter that reads a {@link java.sql.Date}.
 */
public final class SqlDateTypeAdapter extends TypeReader {
    public static final AdapterFactory FACTORY = new AdapterFactory(3);

    /**
     * Built with only a pattern, so month names and the resulting instant follow the default
     * locale and time zone.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public final Object read(TokenReader reader) {
        java.sql.Date date;
        // 9 is the null token
        if (reader.peek() == 9) {
            reader.nextNull();
            date = null;
        } else {
            String text = reader.nextString();
            try {
                java.util.Date parsed;
                synchronized (this) {
                    parsed = this.format.parse(text);
                }
                return new java.sql.Date(parsed.getTime());
            } catch (ParseException e) {
                throw new JsonParseException(zg0.q("Failed parsing '", text, "' as SQL Date; at path ").append(reader.getPath(true)).toString(), e);
            }
        }
        return date;
    }

}
