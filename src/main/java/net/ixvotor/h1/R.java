package net.ixvotor.h1;

public final class R {
}
