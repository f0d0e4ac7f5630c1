#!/usr/bin/env python3
"""Fails when the R class that aapt generates does not hold exactly the ids of the committed R.java."""
import re, sys

def ids(path):
    found, cls = {}, None
    for line in open(path, encoding="utf-8"):
        m = re.search(r"class (\w+)", line)
        if m and "final class" in line:
            cls = m.group(1)
        m = re.search(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
        if m and cls and cls != "R":
            found[cls + "." + m.group(1)] = int(m.group(2), 0)
    return found

committed, generated = ids(sys.argv[1]), ids(sys.argv[2])
diff = sorted(set(committed.items()) ^ set(generated.items()))
for name, value in diff:
    side = "R.java" if committed.get(name) == value else "aapt"
    print("%s only in %s: %s" % (name, side, value))
sys.exit(1 if diff else 0)
