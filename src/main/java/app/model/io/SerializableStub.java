package app.model.io;

import java.io.Serializable;

/**
 * Empty serializable placeholder object.
 */
public final class SerializableStub implements Serializable {}
