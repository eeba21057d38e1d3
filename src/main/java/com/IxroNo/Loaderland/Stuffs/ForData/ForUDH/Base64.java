package com.IxroNo.Loaderland.Stuffs.ForData.ForUDH;

/**
 * Standard Base64 text on java.util.Base64, so encrypted bytes can be kept as preference strings.
 */
public class Base64 implements BinaryEncoder, BinaryDecoder {

    @Override
    public byte[] encode(byte[] source) {
        // The output is standard padded Base64 and pure ASCII, so StringCrypter can read it back
        // as UTF-8 text.
        return java.util.Base64.getEncoder().encode(source);
    }

    /**
     * Bytes that are not Base64 throw DecoderException rather than IllegalArgumentException.
     */
    @Override
    public byte[] decode(byte[] source) throws DecoderException {
        try {
            return java.util.Base64.getDecoder().decode(source);
        } catch (IllegalArgumentException e) {
            throw new DecoderException("Not Base64", e);
        }
    }

    @Override
    public Object encode(Object source) throws EncoderException {
        // Any other type, null included, throws EncoderException instead of a ClassCastException.
        if (!(source instanceof byte[])) throw new EncoderException("Base64 encodes only byte[]");
        return encode((byte[]) source);
    }

    @Override
    public Object decode(Object source) throws DecoderException {
        if (!(source instanceof byte[])) throw new DecoderException("Base64 decodes only byte[]");
        return decode((byte[]) source);
    }
}
