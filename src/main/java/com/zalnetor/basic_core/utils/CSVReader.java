/*
 * readNext scans characters with a quoted flag; a quoted field that holds a line break pulls in
 * further lines, rejoined with \n.
 */
package com.zalnetor.basic_core.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads CSV records (comma separated, fields may be quoted with ", "" inside quotes is one ").
 */
public class CSVReader {
    private final BufferedReader reader;

    public CSVReader(Reader reader) {
        // An existing BufferedReader is used as is, not wrapped again.
        this.reader = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
    }

    /** The next record's fields, or null at the end. */
    public String[] readNext() throws IOException {
        String line = reader.readLine();
        if (line == null) {
            return null;
        }
        // Each unquoted comma closes a field, and the last one is added after the loop: an empty
        // line gives one empty field, and a,"b,c",d gives a, b,c and d.
        List<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        while (true) {
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                if (quoted) {
                    if (c == '"') {
                        if (i + 1 < line.length() && line.charAt(i + 1) == '"') {
                            field.append('"');
                            i++;
                        } else {
                            quoted = false;
                        }
                    } else {
                        field.append(c);
                    }
                } else if (c == '"') {
                    // Quotes open anywhere in a field and are dropped: ab"c,d"e reads as abc,de.
                    quoted = true;
                } else if (c == ',') {
                    fields.add(field.toString());
                    field.setLength(0);
                } else {
                    field.append(c);
                }
            }
            if (!quoted) {
                break;
            }
            // A quoted field goes on over the line break.
            String next = reader.readLine();
            if (next == null) {
                // Input that ends inside quotes still returns the record with what was read.
                break;
            }
            field.append('\n');
            line = next;
        }
        fields.add(field.toString());
        return fields.toArray(new String[0]);
    }
}
