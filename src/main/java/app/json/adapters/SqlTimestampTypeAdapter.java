/*
 * Reads a java.sql.Timestamp by delegating to another reader that yields a java.util.Date and
 * keeping its millisecond value; a null from that reader passes through as null.
 */
package app.json.adapters;

import factories.AdapterFactory;
import json.TypeReader;
import stream.TokenReader;

import java.sql.Timestamp;

/**
 * Adapter that reads a {@link Timestamp} through a date adapter.
 */
public final class SqlTimestampTypeAdapter extends TypeReader {
    public static final AdapterFactory FACTORY = new AdapterFactory(5);

    /**
     * Must return a java.util.Date or null, since read casts its result.
     */
    public final TypeReader dateAdapter;

    public SqlTimestampTypeAdapter(TypeReader dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public final Object read(TokenReader reader) {
        java.util.Date date = (java.util.Date) this.dateAdapter.read(reader);
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }

}
