#!/usr/bin/env python3
"""Writes a placeholder PNG: one solid shape (circle or rounded square) in one colour on transparency.
usage: placeholder-png.py out.png RRGGBB [size] [circle|square]"""
import struct, sys, zlib

def png(path, rgb, size=48, shape="square"):
    r, g, b = (int(rgb[i:i + 2], 16) for i in (0, 2, 4))
    rows = []
    c = (size - 1) / 2
    rad = size * 0.2
    for y in range(size):
        row = bytearray([0])
        for x in range(size):
            if shape == "circle":
                inside = (x - c) ** 2 + (y - c) ** 2 <= (size / 2) ** 2
            else:
                dx = max(rad - x, 0, x - (size - 1 - rad))
                dy = max(rad - y, 0, y - (size - 1 - rad))
                inside = dx * dx + dy * dy <= rad * rad
            row += bytes([r, g, b, 255 if inside else 0])
        rows.append(bytes(row))
    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    data = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
    data += chunk(b"IDAT", zlib.compress(b"".join(rows), 9)) + chunk(b"IEND", b"")
    open(path, "wb").write(data)

if __name__ == "__main__":
    a = sys.argv
    png(a[1], a[2], int(a[3]) if len(a) > 3 else 48, a[4] if len(a) > 4 else "square")
