/*
 * Checks FilLeser reading a whitespace-separated numeric text file into a table of preset size,
 * and the errors it raises.
 */
package mathtools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class FilLeserTest {

    @Test
    void readsATableOfSpaceSeparatedValuesWithABadTokenAsZero() throws Exception {
        FilLeser reader = new FilLeser();
        // The dimension is set before the file name, since setFilename is where the read and its
        // errors happen.
        reader.setDimension(2, 3);
        reader.setFilename("table.txt");
        double[][] table = reader.getTable();
        assertArrayEquals(new double[] {1.5, -2, 3e2}, table[0], 1e-12);
        // The unreadable middle token of the second row is expected back as 0.
        assertArrayEquals(new double[] {4, 0, 6}, table[1], 1e-12);
    }

    @Test
    void aMissingFileOrATableTooSmallForTheFileIsAnErrorToTheCaller() throws Exception {
        FilLeser reader = new FilLeser();
        reader.setDimension(2, 3);
        assertThrows(IOException.class, () -> reader.setFilename("missing.txt"));
        reader.setDimension(1, 3);
        // A 1-row table for a 2-row file is an IOException, not a truncated read.
        assertThrows(IOException.class, () -> reader.setFilename("table.txt"));
    }
}
