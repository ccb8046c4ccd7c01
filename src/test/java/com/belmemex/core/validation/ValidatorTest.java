/*
 * Checks EmailValidator and UrlValidator against a few accepted and rejected addresses, each call
 * returning a plain boolean.
 */
package com.belmemex.core.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * E-mail and URL validation.
 */
public class ValidatorTest {

    @Test
    public void validatesEmailAndUrl() {
        assertTrue(EmailValidator.validateEmail("first.last@mail.example.com"));
        assertTrue(EmailValidator.validateEmail("a_b-c@x.de"));
        assertFalse(EmailValidator.validateEmail("no-at-sign.example.com"));
        // A domain with no dot is rejected.
        assertFalse(EmailValidator.validateEmail("user@host"));
        assertFalse(EmailValidator.validateEmail("us er@example.com"));

        assertTrue(UrlValidator.validateUrl("https://www.example.com/path?q=1#top"));
        assertTrue(UrlValidator.validateUrl("ftp://files.example.org"));
        assertFalse(UrlValidator.validateUrl("www.example.com"));
        assertFalse(UrlValidator.validateUrl("http://exa mple.com"));
    }
}
