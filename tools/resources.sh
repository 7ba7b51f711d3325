#!/bin/bash
# Unpacks the AARs (classes into target/classes or target/test-classes) and makes R with aapt.
set -e
T=target
mkdir -p $T/classes $T/test-aar-classes $T/aar $T/generated-sources/r
stamp=$T/resources.ap_
if [ -f $stamp ] && [ -z "$(find pom.xml src/main/AndroidManifest.xml src/main/res src/main/assets $T/aars -newer $stamp 2>/dev/null | head -1)" ]; then
  exit 0
fi
unpack() { # aar-file classes-dir
  local d=$T/aar/$(basename "$1" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x "META-INF/*" 2>/dev/null || [ $? -eq 11 ]; fi
  done
  return 0
}
RES=(); PKGS=()
for a in $T/aars/main/*.aar; do
  unpack "$a" $T/classes
  d=$T/aar/$(basename "$a" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
for a in $T/aars/test/*.aar; do unpack "$a" $T/test-aar-classes; done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
APPRES=(); [ -d src/main/res ] && APPRES=(-S src/main/res)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${APPRES[@]}" "${RES[@]}" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --custom-package com.renrorio.huijia ${EXTRA:+--extra-packages $EXTRA} -F $stamp.tmp
mv $stamp.tmp $stamp
