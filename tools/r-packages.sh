#!/usr/bin/env bash
# Prints, colon-separated, every package whose R class the code uses: the packages that sources
# import R from or name it in full, and the packages of sources that use R without importing it.
cd "$(dirname "$0")/.."
{
  grep -rhoE '^import +[a-zA-Z0-9_.]+\.R( *;)? *$' src/main/java stubs 2>/dev/null | sed -E 's/^import +//; s/\.R( *;)? *$//'
  grep -rlE '(^|[^a-zA-Z0-9_.])R\.(id|layout|string|color|drawable|dimen|style|styleable|attr|anim|array|raw|mipmap|xml|integer|bool|font|plurals|animator|menu)\.' src/main/java stubs 2>/dev/null |
    xargs grep -LE '^import +[a-zA-Z0-9_.]+\.R( *;)? *$' | xargs grep -hoE -m1 '^package +[a-zA-Z0-9_.]+' | sed -E 's/^package +//'
  grep -rhoE '(^|[^a-zA-Z0-9_.])[a-z][a-zA-Z0-9_]*(\.[a-z][a-zA-Z0-9_]*)*\.R\.(id|layout|string|color|drawable|dimen|style|styleable|attr|anim)\.' src/main/java stubs 2>/dev/null |
    sed -E 's/^[^a-z]//; s/\.R\.[a-z]+\.$//'
} | grep -vx 'android' | sort -u | paste -sd: -
