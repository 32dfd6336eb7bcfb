/*
 * Reads a JSON string into a java.sql.Time using a 12-hour clock pattern with seconds and an AM/PM
 * marker, returning null for a JSON null token. The shared SimpleDateFormat is not thread-safe, so
 * parsing and building the Time both happen inside a block synchronized on the adapter.
 */
package app.json.adapters;

import com.google.android.gms.internal.ads.zg0;

import factories.AdapterFactory;
import json.JsonParseException;
import json.TypeReader;
import stream.TokenReader;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Adapter that reads a {@link Time}.
 */
public final class SqlTimeTypeAdapter extends TypeReader {
    public static final AdapterFactory FACTORY = new AdapterFactory(4);

    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public final Object read(TokenReader reader) {
        Time time;
        // 9 is the null token
        if (reader.peek() == 9) {
            reader.nextNull();
            time = null;
        } else {
            String text = reader.nextString();
            try {
                synchronized (this) {
                    java.util.Date date = this.format.parse(text);
                    // The Time carries the full millisecond value returned by parse, computed in
                    // the default time zone.
                    time = new Time(date.getTime());
                }
                return time;
            } catch (ParseException e) {
                throw new JsonParseException(zg0.q("Failed parsing '", text, "' as SQL Time; at path ").append(reader.getPath(true)).toString(), e);
            }
        }
        return time;
    }

}
