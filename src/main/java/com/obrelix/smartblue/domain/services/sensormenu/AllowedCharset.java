package com.obrelix.smartblue.domain.services.sensormenu;

/**
 * Encodings a device text value may be limited to; the comment on each constant gives its
 * character width.
 */
public enum AllowedCharset {
    CHARSET_UCS2, // A character string encoded as UCS-2 (Universal Character Set; 2 Byte per character)
    CHARSET_LATIN_1, // A character string encoded as Latin-1 to ISO/IEC 8859-1 (Latin-1 is the first 256 chars of Unicode)
    CHARSET_ASCII // A character string encoded as ASCII.
}
