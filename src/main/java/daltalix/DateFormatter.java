package daltalix;

import java.time.ZoneId;
import java.util.Date;

import app.core2.DateFormatHolder;

/** Dates in log lines, as "dd.MM.yyyy HH:mm:ss Z". */
public final class DateFormatter {
    public static String format2(Date date) {
        // The date is converted to the device's time zone first, so the same instant prints
        // differently per zone.
        return DateFormatHolder.Companion.getDateFormatter().format(date.toInstant().atZone(ZoneId.systemDefault()));
    }
}
