package com.message.tas.global;

import java.io.Serializable;

/**
 * Base of the request and reply beans that travel as JSON.
 */
public class TasData implements Serializable {
}
