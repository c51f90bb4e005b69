#!/usr/bin/env python3
"""Makes the placeholder images of the server stand-in (stands in for the app server's pictures).

Each PNG is one solid shape in its own colour. Run from this folder: python3 make_images.py
"""
import os
import struct
import zlib


def png(path, w, h, inside, rgba, bg=(0, 0, 0, 0)):
    rows = []
    for y in range(h):
        row = bytearray(b"\x00")
        for x in range(w):
            row += bytes(rgba if inside(x + 0.5, y + 0.5, w, h) else bg)
        rows.append(bytes(row))
    raw = zlib.compress(b"".join(rows), 9)

    def chunk(tag, data):
        return struct.pack(">I", len(data)) + tag + data + struct.pack(">I", zlib.crc32(tag + data) & 0xffffffff)

    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
                + chunk(b"IDAT", raw) + chunk(b"IEND", b""))


def full(x, y, w, h):
    return True


def circle(x, y, w, h):
    return (x - w / 2) ** 2 + (y - h / 2) ** 2 <= (min(w, h) * 0.45) ** 2


def square(x, y, w, h):
    return w * 0.1 <= x <= w * 0.9 and h * 0.1 <= y <= h * 0.9


def triangle(x, y, w, h):
    return h * 0.1 <= y <= h * 0.9 and abs(x - w / 2) <= (y - h * 0.1) / (h * 0.8) * w * 0.4


def diamond(x, y, w, h):
    return abs(x - w / 2) / (w * 0.45) + abs(y - h / 2) / (h * 0.45) <= 1


def border(x, y, w, h):
    t = min(w, h) * 0.08
    return x < t or y < t or x > w - t or y > h - t


WHITE = (255, 255, 255, 255)
images = [
    ("deco/dot_red.png", 128, 128, circle, (220, 30, 30, 255)),
    ("deco/dot_red_s.png", 48, 48, circle, (220, 30, 30, 255)),
    ("deco/box_blue.png", 128, 128, square, (30, 60, 220, 255)),
    ("deco/tri_green.png", 128, 128, triangle, (30, 170, 60, 255)),
    ("deco/gem_purple.png", 128, 128, diamond, (140, 40, 200, 255)),
    ("deco/frame_orange.png", 256, 256, border, (245, 140, 20, 255)),
    ("deco/grp_shapes_off.png", 64, 64, circle, (150, 150, 150, 255)),
    ("deco/grp_shapes_on.png", 64, 64, circle, (60, 60, 60, 255)),
    ("deco/grp_frames_off.png", 64, 64, square, (150, 150, 150, 255)),
    ("deco/grp_frames_on.png", 64, 64, square, (60, 60, 60, 255)),
    ("materials/sky_blue.png", 320, 320, full, (120, 180, 240, 255)),
    ("materials/sea_teal.png", 320, 320, full, (20, 140, 140, 255)),
    ("materials/sun_yellow.png", 320, 320, full, (250, 220, 40, 255)),
    ("materials/wall_grey.png", 320, 320, full, (128, 128, 128, 255)),
    ("materials/rose_pink.png", 320, 320, full, (240, 130, 180, 255)),
    ("materials/splash.png", 240, 400, full, (20, 30, 90, 255)),
    ("fontimgs/font_default.png", 96, 48, square, (90, 90, 90, 255)),
    ("fontimgs/font_default_on.png", 96, 48, square, (230, 50, 50, 255)),
    ("fontimgs/font_sans.png", 96, 48, diamond, (90, 90, 90, 255)),
    ("fontimgs/font_sans_on.png", 96, 48, diamond, (230, 50, 50, 255)),
    ("heads/qq.png", 160, 160, circle, (0, 170, 220, 255), WHITE),
    ("heads/wx.png", 160, 160, circle, (40, 190, 70, 255), WHITE),
]

if __name__ == "__main__":
    for spec in images:
        png(*spec)
