# menu logo glow, continuous
texture /DO/tex/glow.png
loop 1
emit 0
burst 0
rate 10
life 1200
speed 0 0.4
angle 0 360
gravity 0
size 0.6 1.2
color 50FFD080 00FFB040
area 9 3
additive 1
follow 1
