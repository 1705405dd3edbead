/*
 * Checks that a failed read of the coefficient tables surfaces as UncheckedIOException instead of
 * leaving zero-filled tables.
 */
package galdanex;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.UncheckedIOException;

import org.junit.jupiter.api.Test;

class OpenPropellerTest {

    @Test
    void coefficientTablesThatCannotBeReadAreAnErrorNotTablesOfZeros() {
        assertThrows(UncheckedIOException.class, () -> new OpenPropeller().initOpenPropeller());
    }
}
