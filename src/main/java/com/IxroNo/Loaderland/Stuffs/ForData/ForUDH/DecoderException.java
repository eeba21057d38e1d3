package com.IxroNo.Loaderland.Stuffs.ForData.ForUDH;

/**
 * Thrown by a Decoder when its input cannot be decoded.
 */
public class DecoderException extends Exception {

    /**
     * Exception is Serializable, so a fixed version id is declared.
     */
    private static final long serialVersionUID = 1L;

    public DecoderException(String message) {
        super(message);
    }

    public DecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
